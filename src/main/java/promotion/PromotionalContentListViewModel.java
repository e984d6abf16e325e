/*
 * Read side of the promotional list: its items, plus a hidden flag through Hidable.
 */
package promotion;

import app.binding.model.Hidable;

import java.util.List;

public interface PromotionalContentListViewModel extends Hidable {
    List<PromotionalContentItem> getItems();
}
