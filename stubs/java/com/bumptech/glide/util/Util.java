// Stand-in for Glide's Util: main-thread checks and posts.
package com.bumptech.glide.util;

import android.os.Handler;
import android.os.Looper;

public final class Util {
  public static void b() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalArgumentException("You must call this method on the main thread");
    }
  }

  public static void w(Runnable runnable) {
    new Handler(Looper.getMainLooper()).post(runnable);
  }
}
