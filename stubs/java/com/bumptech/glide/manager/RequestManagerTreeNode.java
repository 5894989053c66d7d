// Stand-in for Glide's RequestManagerTreeNode: the request managers below a node.
package com.bumptech.glide.manager;

import java.util.Set;

public interface RequestManagerTreeNode {
  Set a();
}
