/*
 * Read-only view of the results section: its item list, its header label and the visibility from
 * Hidable.
 */
package productsearch;

import app.binding.model.Hidable;
import app.text2.TextItem;

import java.util.List;

public interface SearchResultsState extends Hidable {

    List<ProductItemModel> getItemList();

    TextItem getHeaderLabel();

}
