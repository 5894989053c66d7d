/*
 * Connectivity monitor that hands its listener to the shared receiver's d method on start and to
 * its e method on stop. Destroy does nothing.
 */
package com.bumptech.glide.manager;

import android.content.Context;

final class b_2 implements ConnectivityMonitor {
  private final Context a;
  final ConnectivityListener b;

  b_2(Context context, ConnectivityListener listener) {
    // Keeping the application context means the monitor never holds the caller's context, which
    // may be an activity.
    this.a = context.getApplicationContext();
    this.b = listener;
  }

  private void a() {
    SingletonConnectivityReceiver.a(a).d(b);
  }

  private void b() {
    SingletonConnectivityReceiver.a(a).e(b);
  }

  @Override
  public void onStart() {
    a();
  }

  @Override
  public void onStop() {
    b();
  }

  @Override
  public void onDestroy() {
    // Do nothing.
  }
}
