// Stand-in for Glide's Lifecycle: e adds a listener, f removes it.
package com.bumptech.glide.manager;

public interface Lifecycle {
  void e(LifecycleListener listener);

  void f(LifecycleListener listener);
}
