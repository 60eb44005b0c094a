// Stand-in for Firebase's missing dependency exception, under the name ComponentRuntime throws.
package com.google.firebase.components;

public class q extends RuntimeException {
  public q(String message) {
    super(message);
  }
}
