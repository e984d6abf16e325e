package app.ui.categories;

import app.button.ButtonModel;
import app.property.Property2;
import promotion.PromotionalScreenBase;

/**
 * Property keys of the Products tab's screen component. Each key gives the property name, the
 * getter name, the setter name and the value class.
 */
public class CategoryScreenComponentProperties {

  public static final Property2<CategoryScreenViewModel> categoryScreenViewModel = new Property2<>(
    "categoryScreenViewModel",
    "getCategoryScreenViewModel",
    "setCategoryScreenViewModel",
    CategoryScreenViewModel.class
  );

  public static final Property2<ButtonModel> categoryScreenTitle = new Property2<>(
    "categoryScreenTitle",
    "getCategoryScreenTitle",
    "setCategoryScreenTitle",
    ButtonModel.class
  );

  public static final Property2<PromotionalScreenBase> categoryScreenAction = new Property2<>(
    "categoryScreenAction",
    "getCategoryScreenAction",
    "setCategoryScreenAction",
    PromotionalScreenBase.class
  );
}
