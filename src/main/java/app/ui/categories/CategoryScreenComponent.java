/*
 * Contract for the category screen component: a validated item tied to CategoryScreenListener that
 * exposes the screen's view model, title button and promotional action.
 */
package app.ui.categories;

import app.button.ButtonModel;
import app.ui3.ValidatedItem;
import promotion.PromotionalScreenBase;

public interface CategoryScreenComponent extends ValidatedItem<CategoryScreenListener> {

  CategoryScreenViewModel getCategoryScreenViewModel();

  ButtonModel getCategoryScreenTitle();

  PromotionalScreenBase getCategoryScreenAction();
}
