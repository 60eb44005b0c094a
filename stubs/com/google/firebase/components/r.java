// Stand-in for Firebase's restricted container, under the name ComponentRuntime calls: what a
// component's factory gets, with lookups through the runtime for its declared dependencies only.
package com.google.firebase.components;

import java.util.HashSet;
import java.util.Set;

class r extends a_2 {
  private final Set<Class<?>> allowed = new HashSet<>();
  private final a_2 delegate;

  r(Component<?> component, a_2 delegate) {
    for (Dependency dependency : component.b()) {
      allowed.add(dependency.a());
    }
    this.delegate = delegate;
  }

  @Override
  public <T> com.google.firebase.d.a_2<T> b(Class<T> anInterface) {
    if (!allowed.contains(anInterface)) {
      throw new IllegalArgumentException("Undeclared dependency: " + anInterface);
    }
    return delegate.b(anInterface);
  }
}
