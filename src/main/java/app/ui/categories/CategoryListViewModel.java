/*
 * View-model contract for a hidable category list, exposing its items and its title label.
 */
package app.ui.categories;

import app.text2.TextItem;
import app.binding.model.Hidable;

import java.util.List;

public interface CategoryListViewModel extends Hidable {

  List<CategoryItemViewModel> getCategoryItems();

  TextItem getTitleLabel();
}
