// Stand-in for Firebase's component sorter, under the name ComponentRuntime calls: dependencies
// come before their dependents; a cycle throws.
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class i {
  static List<Component<?>> a(List<Component<?>> components) {
    Map<Class<?>, Component<?>> byInterface = new HashMap<>();
    for (Component<?> component : components) {
      for (Class<?> anInterface : component.a()) {
        // A second component declaring the same interface replaces the first here, where
        // Firebase's cycle detector throws.
        byInterface.put(anInterface, component);
      }
    }
    List<Component<?>> sorted = new ArrayList<>();
    Set<Component<?>> visiting = new HashSet<>();
    for (Component<?> component : components) {
      visit(component, byInterface, visiting, sorted);
    }
    return sorted;
  }

  private static void visit(Component<?> component, Map<Class<?>, Component<?>> byInterface,
      Set<Component<?>> visiting, List<Component<?>> sorted) {
    if (sorted.contains(component)) {
      return;
    }
    if (!visiting.add(component)) {
      // Firebase throws its own DependencyCycleException here instead.
      throw new IllegalStateException("Dependency cycle at " + component);
    }
    for (Dependency dependency : component.b()) {
      Component<?> provider = byInterface.get(dependency.a());
      if (provider != null) {
        visit(provider, byInterface, visiting, sorted);
      }
    }
    visiting.remove(component);
    sorted.add(component);
  }
}
