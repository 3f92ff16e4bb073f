/*
 * A tree node that keeps its children in two separate lists, leaves and containers, plus a
 * caller-supplied timestamp; lookups scan one list for a type code, and toString prints the type
 * name followed by both lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class CompositeNode extends TreeNode {

  public final ArrayList containers;

  public final ArrayList leaves;

  public final long timestamp;

  /** Returns the first container child whose type matches, or null. */
  public final CompositeNode findContainer(int i) {
    ArrayList containers = this.containers;
    int size = containers.size();
    // The scan runs in insertion order, so if several children share a type, the earliest added
    // one wins; a non-CompositeNode element in this list makes the cast throw ClassCastException.
    for (int index = 0; index < size; index++) {
      CompositeNode container = (CompositeNode) containers.get(index);
      if (container.type == i) {
        return container;
      }
    }
    return null;
  }

  @Override
  public final String toString() {
    String s  = TreeNode.typeName(type);
    String s1 = Arrays.toString(leaves.toArray());
    String s2 = Arrays.toString(containers.toArray());

    return s + " leaves: " + s1 + " containers: " + s2;
  }

  /** Returns the first leaf child whose type matches, or null. */
  public final LeafNode findLeaf(int i) {
    ArrayList leaves = this.leaves;
    int size = leaves.size();
    for (int index = 0; index < size; index++) {
      LeafNode leaf = (LeafNode) leaves.get(index);
      if (leaf.type == i) {
        return leaf;
      }
    }
    return null;
  }

  public CompositeNode(int type, long timestamp) {
    super(type);
    this.timestamp = timestamp;
    leaves         = new ArrayList();
    containers     = new ArrayList();
  }
}
