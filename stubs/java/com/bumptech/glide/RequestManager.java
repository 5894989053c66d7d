// Stand-in for Glide's RequestManager: its loads are Picasso's, tagged with it, and follow its lifecycle.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.DefaultConnectivityMonitorFactory;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.squareup.picasso.Picasso;

public class RequestManager implements LifecycleListener, ConnectivityMonitor.ConnectivityListener {
  final Context a;
  private final Lifecycle b;
  private final ConnectivityMonitor c;

  /**
   * glide and treeNode go unused here, whereas Glide's own constructor registers the manager with
   * glide.
   */
  public RequestManager(
      Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
    this.a = context;
    this.b = lifecycle;
    this.c = DefaultConnectivityMonitorFactory.a(context, this);
    lifecycle.e(this);
    lifecycle.e(c);
  }

  public RequestBuilder c() {
    return new RequestBuilder(this);
  }

  @Override
  public void onStart() {
    Picasso.with(a).resumeTag(this);
  }

  @Override
  public void onStop() {
    Picasso.with(a).pauseTag(this);
  }

  @Override
  public void onDestroy() {
    Picasso.with(a).cancelTag(this);
    b.f(this);
    b.f(c);
  }
}
