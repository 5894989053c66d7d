/*
 * Request tree node with no descendants: a() always returns an empty set.
 */
package com.bumptech.glide.manager;

import java.util.Collections;
import java.util.Set;

final class d_2 implements RequestManagerTreeNode {
  @Override
  public Set a() {
    return Collections.emptySet();
  }
}
