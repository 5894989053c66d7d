// Stand-in for Glide's FrameWaiter: waits for an activity's first frame.
package com.bumptech.glide.manager;

import android.app.Activity;

interface FrameWaiter {
  void a(Activity activity);
}
