// Stand-in for Firebase's event subscriber type, under the name ComponentRuntime registers.
package com.google.firebase.c;

import java.util.concurrent.Executor;

public interface d {
  <T> void a(Class<T> eventClass, b_2<? super T> handler);

  <T> void a(Class<T> eventClass, Executor executor, b_2<? super T> handler);
}
