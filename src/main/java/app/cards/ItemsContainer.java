/*
 * Declares a hidable container that exposes a list of rows.
 */
package app.cards;

import app.binding.model.Hidable;

import java.util.List;

public interface ItemsContainer extends Hidable {
    List<ListItem> getItems();
}
