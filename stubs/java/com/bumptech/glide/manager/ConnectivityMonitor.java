// Stand-in for Glide's ConnectivityMonitor: a lifecycle listener that watches the network.
package com.bumptech.glide.manager;

public interface ConnectivityMonitor extends LifecycleListener {
  interface ConnectivityListener {}
}
