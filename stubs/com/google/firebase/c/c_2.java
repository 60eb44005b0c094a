// Stand-in for Firebase's event publisher type, under the name ComponentRuntime registers.
package com.google.firebase.c;

public interface c_2 {
  void a(a_2<?> event);
}
