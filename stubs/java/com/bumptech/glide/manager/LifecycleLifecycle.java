// Stand-in for Glide's LifecycleLifecycle: the listeners of a lifecycle owner.
package com.bumptech.glide.manager;

import android3x.lifecycle.i_2;

import java.util.HashSet;
import java.util.Set;

final class LifecycleLifecycle implements Lifecycle {
  private final Set a = new HashSet();

  LifecycleLifecycle(i_2 owner) {}

  @Override
  public void e(LifecycleListener listener) {
    a.add(listener);
  }

  @Override
  public void f(LifecycleListener listener) {
    a.remove(listener);
  }
}
