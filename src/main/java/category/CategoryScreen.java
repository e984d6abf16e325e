/*
 * Read side of the category screen, exposing the list container and the toolbar to whatever binds
 * a CategoryView.
 */
package category;

import app.content.ToolbarModel;

import app.ui.categories.CategoryScreenViewModel;

import app.ui3.ValidatedItem;

public interface CategoryScreen extends ValidatedItem<CategoryView> {

    CategoryScreenViewModel getCategoryListContainer();

    ToolbarModel getToolbar();

}
