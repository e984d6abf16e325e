/*
 * Supplies items that each have a title and an integer order.
 */
package app.cloud;

import java.util.List;

public interface ItemsHolder {
    List<Item> getItems();

    public static interface Item {
        String getTitle();

        int getOrder();
    }
}
