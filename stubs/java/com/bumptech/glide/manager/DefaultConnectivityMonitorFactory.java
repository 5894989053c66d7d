// Stand-in for Glide's connectivity monitor factory.
package com.bumptech.glide.manager;

import android.content.Context;

public final class DefaultConnectivityMonitorFactory {
  public static ConnectivityMonitor a(
      Context context, ConnectivityMonitor.ConnectivityListener listener) {
    // Always builds b_2, whereas Glide's factory gives a no-op monitor without the network-state
    // permission.
    return new b_2(context, listener);
  }
}
