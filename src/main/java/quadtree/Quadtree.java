package quadtree;

import geometry.Point2;
import geometry.Rect2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A quadtree-based spatial data structure which partitions 2-D space into four quadrants
 * recursively. It allows accelerating spatial operations in some situations and can be used as an
 * index (see {@code Item}).
 */
public class Quadtree<T extends Quadtree.Item> {

  /**
   * Arguments are minX, maxX, minY, maxY, not two x/y corner pairs.
   */
  public Quadtree(double minX, double maxX, double minY, double maxY) {
    this(new Rect2(minX, maxX, minY, maxY));
  }

  /** Something that has a location in 2-D space. */
  public interface Item {
    Point2 getPoint();
  }

  /**
   * Null while this node is a leaf. Once set, items is null and every item lives in one of the
   * four children, indexed 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right.
   */
  private List<Quadtree<T>> children = null;
  private Set<T> items;
  private final Rect2 bounds;
  private final int depth;

  /** Creates a new Quadtree for the given bounds. */
  public Quadtree(Rect2 bounds) {
    this(bounds, 0);
  }

  private Quadtree(double minX, double maxX, double minY, double maxY, int depth) {
    this(new Rect2(minX, maxX, minY, maxY), depth);
  }

  private Quadtree(Rect2 bounds, int depth) {
    this.bounds = bounds;
    this.depth = depth;
  }

  /**
   * Assumes the point lies inside these bounds; only insert() checks that. A point exactly on a
   * center line goes to the right or bottom child.
   */
  private void insertAt(double x, double y, T item) {
    if (children != null) {
      // if we have children, delegate to one of them
      if (y < bounds.centerY) {
        // top
        if (x < bounds.centerX) {
          children.get(0).insertAt(x, y, item);
        } else {
          children.get(1).insertAt(x, y, item);
        }
      } else {
        // bottom
        if (x < bounds.centerX) {
          children.get(2).insertAt(x, y, item);
        } else {
          children.get(3).insertAt(x, y, item);
        }
      }
    } else {
      if (items == null) {
        items = new LinkedHashSet<>();
      }

      // we don't have children
      items.add(item);
      // A leaf splits on its 51st distinct item. Below depth 40 it splits; at depth 40 it grows
      // without limit, which stops endless splitting when many items share one point.
      if (items.size() > 50 && depth < 40) {
        // time to subdivide: we have more than 50 items
        subdivide();
      }
    }
  }

  private void collectInto(Rect2 area, Collection<T> found) {
    // Subtrees that miss the area are skipped entirely.
    if (!bounds.intersects(area)) {
      // quick bounds check.
      return;
    }

    if (children != null) {
      // recursive case.
      for (Quadtree<T> child : children) {
        child.collectInto(area, found);
      }
    } else if (items != null) {
      // A leaf lying wholly inside the area adds all its items without testing each point.
      if (area.contains(bounds)) {
        // area fully contains self: add all
        found.addAll(items);
      } else {
        // test each item
        for (T item : items) {
          if (area.contains(item.getPoint())) {
            found.add(item);
          }
        }
      }
    }
  }

  /**
   * The child order must match the quadrant indices used in insertAt.
   */
  private void subdivide() {
    // split into 4 children
    children = new ArrayList<>(4);
    children.add(new Quadtree<T>(bounds.minX, bounds.centerX, bounds.minY, bounds.centerY, depth + 1));
    children.add(new Quadtree<T>(bounds.centerX, bounds.maxX, bounds.minY, bounds.centerY, depth + 1));
    children.add(new Quadtree<T>(bounds.minX, bounds.centerX, bounds.centerY, bounds.maxY, depth + 1));
    children.add(new Quadtree<T>(bounds.centerX, bounds.maxX, bounds.centerY, bounds.maxY, depth + 1));

    // all items are now collected in children
    Set<T> items = this.items;
    // The item set is detached before reinsertion, so insertAt descends into the new children
    // instead of re-adding to this node.
    this.items = null;
    for (T item : items) {
      insertAt(item.getPoint().x, item.getPoint().y, item);
    }
  }

  /** Inserts an item into the Quadtree. If the item is out of bounds, does nothing. */
  public void insert(T item) {
    Point2 point = item.getPoint();
    if (bounds.contains(point.x, point.y)) {
      insertAt(point.x, point.y, item);
    }
  }

  /** Removes all items and subdivisions. */
  public void clear() {
    // Drops the whole subtree but keeps the root's item set, emptied, for reuse.
    this.children = null;
    if (this.items != null) {
      this.items.clear();
    }
  }

  /** Returns all items in the given area of the Quadtree. */
  public Collection<T> query(Rect2 area) {
    // A new list is returned on every call, in traversal order.
    ArrayList<T> found = new ArrayList<>();
    collectInto(area, found);
    return found;
  }
}
