/*
 * Main screen navigation model whose constructor commits, in one transaction, five tabs in HOME,
 * PRODUCTS, PROJECTS, DEALER_LOCATOR, MORE order and a tab bar model the factory creates with HOME
 * as argument. The navigator is ignored and back presses return false.
 */
package app.navigation2;

import app.localization2.Localizer;
import app.nav.NavigationMenuBase;
import net.soltezo.Route;
import viewmodel2.ViewModelFactory;

import java.util.Arrays;

public class MainNavigationViewModel extends BaseNavigationViewModel {

  public MainNavigationViewModel(ViewModelFactory viewModelFactory, Localizer localizer) {
    super();
    this.edit().withMainScreenSections(Arrays.asList(NavigationTab.HOME, NavigationTab.PRODUCTS, NavigationTab.PROJECTS, NavigationTab.DEALER_LOCATOR, NavigationTab.MORE))
        .withNavigationTabBarViewModel(viewModelFactory.createWithArgs(NavigationMenuBase.class, NavigationTab.HOME))
        .apply();
  }

  @Override
  public void setNavigator(Route navigator) {
  }

  @Override
  public boolean onBackPressed() {
    return false;
  }

}
