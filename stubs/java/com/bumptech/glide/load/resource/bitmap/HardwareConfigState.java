// Stand-in for Glide's HardwareConfigState: hardware bitmaps are allowed once the first frame is drawn.
package com.bumptech.glide.load.resource.bitmap;

public final class HardwareConfigState {
  private static final HardwareConfigState b = new HardwareConfigState();
  volatile boolean a;

  public static HardwareConfigState b() {
    return b;
  }

  public void h() {
    a = true;
  }
}
