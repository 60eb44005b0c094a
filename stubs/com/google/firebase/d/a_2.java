// Stand-in for Firebase's provider type, under the name ComponentRuntime calls: gives one instance.
package com.google.firebase.d;

public interface a_2<T> {
  T a();
}
