// Stand-in for Firebase's event handler type, under the name EventBus calls.
package com.google.firebase.c;

public interface b_2<T> {
  void a(a_2<? extends T> event);
}
