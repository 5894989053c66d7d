package com.bumptech.glide.manager;

import android.content.Context;

import android3x.fragment.app.Fragment;
import android3x.fragment.app.n_2;
import android3x.lifecycle.i_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.util.Util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class f_2 {
  final Map a = new HashMap();
  private final RequestManagerRetriever.RequestManagerFactory b;

  f_2(RequestManagerRetriever.RequestManagerFactory factory) {
    this.b = factory;
  }

  RequestManager a(final i_2 owner) {
    Util.b();
    return (RequestManager) a.get(owner);
  }

  RequestManager b(
      Context context,
      Glide glide,
      final i_2 owner,
      final n_2 fragmentManager,
      boolean isParentVisible) {
    Util.b();
    RequestManager result = a(owner);
    if (result == null) {
      LifecycleLifecycle lifecycle = new LifecycleLifecycle(owner);
      result = b.a(
          glide, lifecycle, new b_2(fragmentManager), context);

      a.put(owner, result);
      // Forget the manager once its owner is destroyed.
      lifecycle.e(
          new LifecycleListener() {

            @Override
            public void onStart() {
              // Do nothing.
            }

            @Override
            public void onStop() {
              // Do nothing.
            }

            @Override
            public void onDestroy() {
              f_2.this.a.remove(owner);
            }
          });


      if (isParentVisible) {
        result.onStart();
      }
    }
    return result;
  }

  private final class b_2 implements RequestManagerTreeNode {
    private final n_2 a;

    b_2(n_2 fragmentManager) {
      this.a = fragmentManager;
    }

    private void b(n_2 fm, Set managers) {
      List fragments = fm.q0();
      for (int i = 0, size = fragments.size(); i < size; i++) {
        Fragment fragment = (Fragment) fragments.get(i);
        b(fragment.t(), managers);
        RequestManager processor = f_2.this.a(fragment.l());
        if (processor != null) {
          managers.add(processor);
        }
      }
    }

    @Override
    public Set a() {
      Set descendants = new HashSet();
      b(a, descendants);
      return descendants;
    }
  }
}
