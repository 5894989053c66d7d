/*
 * Keeps one RequestManager per androidx Lifecycle in map a. A manager is built through the factory
 * the first time its owner asks for one. A listener on the wrapped lifecycle removes the map entry
 * when the owner is destroyed. The inner node class walks a FragmentManager's fragments
 * recursively and gathers the managers this same map already holds for them.
 */
package com.bumptech.glide.manager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.util.Util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class f_2 {
  /**
   * Keys are Lifecycle owners and values are their RequestManagers; entries leave only through the
   * onDestroy listener below.
   */
  final Map a = new HashMap();
  private final RequestManagerRetriever.RequestManagerFactory b;

  f_2(RequestManagerRetriever.RequestManagerFactory factory) {
    this.b = factory;
  }

  RequestManager a(final Lifecycle owner) {
    Util.b();
    return (RequestManager) a.get(owner);
  }

  RequestManager b(
      Context context,
      Glide glide,
      final Lifecycle owner,
      final FragmentManager fragmentManager,
      boolean isParentVisible) {
    Util.b();
    // Reuse the existing manager, so repeated calls for one owner return the same instance and
    // skip all the setup below.
    RequestManager result = a(owner);
    if (result == null) {
      LifecycleLifecycle lifecycle = new LifecycleLifecycle(owner);
      result = b.a(
          glide, lifecycle, new b_2(fragmentManager), context);

      // The manager is stored before the destroy listener is registered, so the remove in
      // onDestroy always has an entry to act on.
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


      // A new manager is started here only when its parent is visible; otherwise this method
      // leaves it unstarted.
      if (isParentVisible) {
        result.onStart();
      }
    }
    return result;
  }

  /**
   * Request tree node whose descendants are the managers of every fragment under the given
   * FragmentManager, at any depth.
   */
  private final class b_2 implements RequestManagerTreeNode {
    private final FragmentManager a;

    b_2(FragmentManager fragmentManager) {
      this.a = fragmentManager;
    }

    private void b(FragmentManager fm, Set managers) {
      List fragments = fm.getFragments();
      for (int i = 0, size = fragments.size(); i < size; i++) {
        Fragment fragment = (Fragment) fragments.get(i);
        // Children are visited before the fragment itself. A fragment with no manager in the map
        // still contributes its children's managers.
        b(fragment.getChildFragmentManager(), managers);
        RequestManager processor = f_2.this.a(fragment.getLifecycle());
        if (processor != null) {
          managers.add(processor);
        }
      }
    }

    @Override
    public Set a() {
      // Each call builds a fresh set, so callers never share one. The HashSet also drops any
      // manager that is reached twice.
      Set descendants = new HashSet();
      b(a, descendants);
      return descendants;
    }
  }
}
