/*
 * Extends BackNavigableScreen with a getter for the screen's tab bar model.
 */
package app.navigation2;

import app.nav.NavigationMenuBase;
import app.ui3.BackNavigableScreen;

public interface NavigationScreen extends BackNavigableScreen {

  NavigationMenuBase getNavigationTabBarViewModel();

}
