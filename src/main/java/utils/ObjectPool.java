package utils;

import java.util.ArrayDeque;

/**
 * A bounded pool of reusable instances; take() gives one back or null when the pool is empty.
 */
public class ObjectPool<T> {
    private final ArrayDeque<T> items;

    public ObjectPool(int capacity) {
        this.items = new ArrayDeque<>(capacity);
    }

    public synchronized T take() {
        return items.poll();
    }
}
