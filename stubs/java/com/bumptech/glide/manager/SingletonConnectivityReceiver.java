// Stand-in for Glide's SingletonConnectivityReceiver: one per app, holding the connectivity listeners.
package com.bumptech.glide.manager;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

final class SingletonConnectivityReceiver {
  private static SingletonConnectivityReceiver c;
  final Set b = new HashSet();

  static synchronized SingletonConnectivityReceiver a(Context context) {
    if (c == null) {
      c = new SingletonConnectivityReceiver();
    }
    return c;
  }

  /**
   * Only edits the set, whereas Glide's version also starts watching the network.
   */
  synchronized void d(ConnectivityMonitor.ConnectivityListener listener) {
    b.add(listener);
  }

  synchronized void e(ConnectivityMonitor.ConnectivityListener listener) {
    b.remove(listener);
  }
}
