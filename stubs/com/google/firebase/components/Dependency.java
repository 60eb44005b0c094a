// Stand-in for Firebase's Dependency: an interface a component needs, required or optional.
package com.google.firebase.components;

/**
 * Keeps only the interface and a required flag, unlike Firebase's Dependency, which also records
 * how the dependency is injected.
 */
public final class Dependency {
  private final Class<?> anInterface;
  private final boolean required;

  private Dependency(Class<?> anInterface, boolean required) {
    this.anInterface = anInterface;
    this.required = required;
  }

  public static Dependency required(Class<?> anInterface) {
    return new Dependency(anInterface, true);
  }

  public static Dependency optional(Class<?> anInterface) {
    return new Dependency(anInterface, false);
  }

  public Class<?> a() {
    return anInterface;
  }

  public boolean b() {
    return required;
  }
}
