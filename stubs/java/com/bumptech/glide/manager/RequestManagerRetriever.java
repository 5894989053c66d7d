// Stand-in for Glide's RequestManagerRetriever: builds the application's RequestManager once.
package com.bumptech.glide.manager;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class RequestManagerRetriever {
  private final RequestManagerFactory b = RequestManager::new;
  private volatile RequestManager c;

  /**
   * Any context gets the application manager, whereas Glide's retriever gives activities their
   * own.
   */
  public RequestManager a(Context context, Glide glide) {
    if (c == null) {
      synchronized (this) {
        if (c == null) {
          c = b.a(glide, new a_2(), new d_2(), context.getApplicationContext());
        }
      }
    }
    return c;
  }

  public interface RequestManagerFactory {
    RequestManager a(
        Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context);
  }
}
