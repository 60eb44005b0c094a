// Stand-in for Firebase's Component: the interfaces a component declares, its dependencies, its
// factory and when it is created eagerly; with the builder a registrar needs.
package com.google.firebase.components;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Component<T> {
  /** Creates the instance; it gets a container limited to the declared dependencies. */
  public interface Factory<T> {
    T create(a_2 container);
  }

  private final Set<Class<? super T>> interfaces;
  private final Set<Dependency> dependencies;
  private final Factory<T> factory;
  private final int eagerness;

  private Component(Set<Class<? super T>> interfaces, Set<Dependency> dependencies,
      Factory<T> factory, int eagerness) {
    this.interfaces = Collections.unmodifiableSet(interfaces);
    this.dependencies = Collections.unmodifiableSet(dependencies);
    this.factory = factory;
    this.eagerness = eagerness;
  }

  /** A component that is the given value. */
  @SafeVarargs
  public static <T> Component<T> a(T value, Class<T> anInterface,
      Class<? super T>... additionalInterfaces) {
    return builder(anInterface, additionalInterfaces).factory(container -> value).build();
  }

  @SafeVarargs
  public static <T> Builder<T> builder(Class<T> anInterface,
      Class<? super T>... additionalInterfaces) {
    return new Builder<>(anInterface, additionalInterfaces);
  }

  public Set<Class<? super T>> a() {
    return interfaces;
  }

  public Set<Dependency> b() {
    return dependencies;
  }

  public Factory<T> c() {
    return factory;
  }

  public boolean e() {
    return eagerness == Builder.ALWAYS_EAGER;
  }

  public boolean f() {
    return eagerness == Builder.EAGER_IN_DEFAULT_APP;
  }

  @Override
  public String toString() {
    return "Component" + interfaces;
  }

  public static final class Builder<T> {
    private static final int LAZY = 0;
    private static final int ALWAYS_EAGER = 1;
    private static final int EAGER_IN_DEFAULT_APP = 2;

    private final Set<Class<? super T>> interfaces = new HashSet<>();
    private final Set<Dependency> dependencies = new HashSet<>();
    private Factory<T> factory;
    private int eagerness = LAZY;

    @SafeVarargs
    private Builder(Class<T> anInterface, Class<? super T>... additionalInterfaces) {
      interfaces.add(anInterface);
      Collections.addAll(interfaces, additionalInterfaces);
    }

    /**
     * Unlike Firebase's builder, which rejects a dependency on an interface the component itself
     * provides, this adds any dependency without checking.
     */
    public Builder<T> add(Dependency dependency) {
      dependencies.add(dependency);
      return this;
    }

    public Builder<T> factory(Factory<T> factory) {
      this.factory = factory;
      return this;
    }

    public Builder<T> alwaysEager() {
      eagerness = ALWAYS_EAGER;
      return this;
    }

    public Builder<T> eagerInDefaultApp() {
      eagerness = EAGER_IN_DEFAULT_APP;
      return this;
    }

    /**
     * No check here that a factory was set, whereas Firebase's build() throws when none was given.
     */
    public Component<T> build() {
      return new Component<>(interfaces, dependencies, factory, eagerness);
    }
  }
}
