// Stand-in for Glide's RequestBuilder: loads the given image into a view through Picasso.
package com.bumptech.glide;

import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class RequestBuilder {
  private final RequestManager a;
  private Uri b;

  RequestBuilder(RequestManager requestManager) {
    this.a = requestManager;
  }

  public RequestBuilder w0(Uri uri) {
    this.b = uri;
    return this;
  }

  public void u0(ImageView view) {
    Picasso.with(a.a).load(b).tag(a).into(view);
  }
}
