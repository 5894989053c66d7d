/*
 * Lifecycle whose listeners only ever get onStart, so they behave as if permanently started.
 */
package com.bumptech.glide.manager;

// Adding a listener starts it right away; removing one does nothing.
class a_2 implements Lifecycle {
  @Override
  public void e(LifecycleListener listener) {
    listener.onStart();
  }

  @Override
  public void f(LifecycleListener listener) {
    // Do nothing.
  }
}
