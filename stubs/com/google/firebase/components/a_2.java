// Stand-in for Firebase's container base, under the name ComponentRuntime extends.
package com.google.firebase.components;

public abstract class a_2 {
  public abstract <T> com.google.firebase.d.a_2<T> b(Class<T> anInterface);

  /** The instance of the component that declares the interface, or null when none does. */
  public <T> T a(Class<T> anInterface) {
    com.google.firebase.d.a_2<T> provider = b(anInterface);
    return provider == null ? null : provider.a();
  }
}
