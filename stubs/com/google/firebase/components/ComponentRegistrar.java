// Stand-in for Firebase's ComponentRegistrar, as ComponentRuntime calls it.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
  List<Component<?>> getComponents();
}
