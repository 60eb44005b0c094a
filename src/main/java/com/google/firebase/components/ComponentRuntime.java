/*
 * Builds a lookup from interface classes to providers for a fixed set of components, then answers
 * lookups through b. The constructor gathers the event bus, every registrar's components and any
 * extra ones, passes them through i.a, registers each one, and throws q when a dependency whose
 * b() is true has no provider. initializeEagerComponents then requests the components flagged by
 * e(), or by f() for the default app, and releases the events the bus held back.
 */
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/** Root Container for running Firebase Components. */
public class ComponentRuntime extends a_2 {

  private final Map<Class<?>, o<?>> providers = new HashMap<>();

  private final List<Component<?>> components;
  private final EventBus eventBus;

  /** Creates a runtime using the supplied executor {@link Executor}. */
  public ComponentRuntime(
          Executor executor,
          Iterable<ComponentRegistrar> registrars,
          Component<?>... additionalComponents) {
    eventBus = new EventBus(executor);
    List<Component<?>> unorderedComponents = new ArrayList<>();
    // The bus itself is registered under EventBus and the two interfaces it implements, so other
    // components can depend on it like any other.
    unorderedComponents.add(
            Component.a(eventBus, EventBus.class, com.google.firebase.c.d.class,
                    com.google.firebase.c.c_2.class
            ));
    for (ComponentRegistrar registrar : registrars) {
      unorderedComponents.addAll(registrar.getComponents());
    }
    Collections.addAll(unorderedComponents, additionalComponents);
    components = Collections.unmodifiableList(i.a(unorderedComponents));

    for (Component<?> component : components) {
      registerComponent(component);
    }
    checkDependencies();
  }

  private void checkDependencies() {
    for (Component<?> component : components) {
      for (Dependency dependency : component.b()) {
        if (dependency.b()) {
          if (!providers.containsKey(dependency.a())) {
            throw new q(
                    String.format("Unsatisfied dependency for component %s: %s", component,
                            dependency.a()
                    ));
          }
        }
      }
    }
  }

  private <T> void registerComponent(Component<T> component) {
    o<T> provider = new o<>(component.c(), new r(component, this));

    for (Class<? super T> anInterface : component.a()) {
      // All interfaces of one component share a single provider; a later component naming the same
      // interface replaces the earlier entry.
      providers.put(anInterface, provider);
    }
  }

  /** Initialize all eager components. */
  public void initializeEagerComponents(boolean isDefaultApp) {

    for (Component<?> component : components) {
      if (component.e()) {
        a(component.a().iterator().next());
      } else if (component.f() && isDefaultApp) {
        a(component.a().iterator().next());
      }
    }
    // Runs after the eager requests so events they published get dispatched; from then on the bus
    // hands events straight to subscribers.
    eventBus.drainPendingEvents();
  }

  @Override
  public <T> com.google.firebase.d.a_2<T> b(Class<T> anInterface) {
    com.google.android.gms.common.internal.Preconditions.checkNotNull(anInterface, "Null interface requested.");
    // Returns null when no component registered the interface.
    return (com.google.firebase.d.a_2<T>) providers.get(anInterface);
  }
}
