/*
 * Declares the property keys of a navigation view model and passes them as one list to
 * ValidatedField.
 */
package app.navigation2;

import app.binding.ValidatedField;
import app.nav.NavigationMenuBase;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NavigationViewModelProperties extends ValidatedField<BaseNavigationViewModel> {

  /**
   * Each key carries its name, getter and setter names and a value class; the class given here is
   * List.class, so the NavigationTab element type exists only in the generic declaration.
   */
  public static final Property2<List<NavigationTab>> MAIN_SCREEN_SECTIONS = new Property2("mainScreenSections", "getMainScreenSections", "setMainScreenSections", List.class);
  public static final Property2<NavigationMenuBase> NAVIGATION_TAB_BAR_VIEW_MODEL = new Property2("navigationTabBarViewModel", "getNavigationTabBarViewModel", "setNavigationTabBarViewModel", NavigationMenuBase.class);

  public static final List<? extends Property2> PROPERTIES = Collections.unmodifiableList(Arrays.asList(
      MAIN_SCREEN_SECTIONS, NAVIGATION_TAB_BAR_VIEW_MODEL
      ));

  public NavigationViewModelProperties(BaseNavigationViewModel value, boolean includeNull, boolean isInputField) {
    super(value, includeNull, isInputField, PROPERTIES);
  }

}
