// Stand-in for the rest of the Glide image loader: Glide.t(context) gives the application's
// RequestManager, whose loads are handed on to Picasso.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public class Glide {
  private static Glide a;
  private final RequestManagerRetriever b = new RequestManagerRetriever();

  public static synchronized RequestManager t(Context context) {
    if (a == null) {
      a = new Glide();
    }
    return a.b.a(context, a);
  }
}
