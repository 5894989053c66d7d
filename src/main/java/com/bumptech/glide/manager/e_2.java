/*
 * Waits for the first frame drawn by any activity's decor view, then calls
 * HardwareConfigState.b().h() once and stops waiting for good. Each activity passed to a() gets
 * one draw listener. The first draw posts a runnable through Util.w, and that runnable sets b,
 * detaches its listener and clears the set.
 */
package com.bumptech.glide.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver.OnDrawListener;

import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

final class e_2 implements FrameWaiter {
  /**
   * Set once the first frame has been seen; volatile because a() reads it while the posted
   * runnable writes it.
   */
  volatile boolean b;
  /**
   * Weakly keyed, so activities that were tracked here can still be garbage collected.
   */
  final Set a = Collections.newSetFromMap(new WeakHashMap<>());

  static void b(View view, OnDrawListener listener) {
    view.getViewTreeObserver().removeOnDrawListener(listener);
  }

  @Override
  public void a(final Activity activity) {
    if (b) {
      return;
    }
    // add returns false for an activity already in the set, which keeps a second listener off the
    // same decor view.
    if (!a.add(activity)) {
      return;
    }

    final View decorView = activity.getWindow().getDecorView();

    decorView.getViewTreeObserver().addOnDrawListener(
        new OnDrawListener() {
          @Override
          public void onDraw() {
            final OnDrawListener drawListener = this;
            // After the first frame is drawn, stop waiting and detach the listener.
            Util.w(
                new Runnable() {
                  @Override
                  public void run() {
                    HardwareConfigState.b().h();
                    b = true;
                    b(decorView, drawListener);
                    // Once b is set, a() returns at its first check, so the tracked activities are
                    // no longer needed.
                    a.clear();
                  }
                });
          }
        });

  }
}
