// Stand-in for Glide's LifecycleLifecycle: the listeners of an AndroidX Lifecycle.
package com.bumptech.glide.manager;

import java.util.HashSet;
import java.util.Set;

final class LifecycleLifecycle implements Lifecycle {
  private final Set a = new HashSet();

  /**
   * Ignores the AndroidX lifecycle, whereas Glide's version forwards its events to the listeners.
   */
  LifecycleLifecycle(androidx.lifecycle.Lifecycle lifecycle) {}

  @Override
  public void e(LifecycleListener listener) {
    a.add(listener);
  }

  @Override
  public void f(LifecycleListener listener) {
    a.remove(listener);
  }
}
