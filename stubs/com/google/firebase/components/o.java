// Stand-in for Firebase's lazy provider, under the name ComponentRuntime calls: the factory runs
// once, on the first a().
package com.google.firebase.components;

class o<T> implements com.google.firebase.d.a_2<T> {
  private final Component.Factory<T> factory;
  private final a_2 container;
  private T instance;

  o(Component.Factory<T> factory, a_2 container) {
    this.factory = factory;
    this.container = container;
  }

  @Override
  public synchronized T a() {
    // A null result reruns the factory, unlike Firebase's Lazy.
    if (instance == null) {
      instance = factory.create(container);
    }
    return instance;
  }
}
