/*
 * Fixed set of main-screen tabs, each pairing a translation key for its title with the icons shown
 * when the tab is unselected and when it is selected. Declaration order matches the order in which
 * MainNavigationViewModel lists them.
 */
package app.navigation2;

import app.localization2.TranslationKey;
import app.platform.LocalizationKey;
import app.ui.icon.Icon;

public enum NavigationTab {

  HOME(LocalizationKey.NAVIGATION_HOME, Icon.ICN_TAB_HOME_UNSELECTED, Icon.ICN_TAB_HOME_SELECTED),
  PRODUCTS(LocalizationKey.NAVIGATION_PRODUCTS, Icon.ICN_TAB_PRODUCTS_UNSELECTED, Icon.ICN_TAB_PRODUCTS_SELECTED),
  PROJECTS(LocalizationKey.NAVIGATION_PROJECTS, Icon.ICN_TAB_PROJETS_UNSELECTED, Icon.ICN_TAB_PROJETS_SELECTED),
  DEALER_LOCATOR(LocalizationKey.NAVIGATION_LOCATOR, Icon.ICN_TAB_LOCATOR_UNSELECTED, Icon.ICN_TAB_LOCATOR_SELECTED),
  MORE(LocalizationKey.NAVIGATION_MORE, Icon.ICN_TAB_MORE_UNSELECTED, Icon.ICN_TAB_MORE_SELECTED);

  private final TranslationKey title;
  private final Icon unselectedIcon;
  private final Icon selectedIcon;

  /**
   * Arguments go title, unselected icon, selected icon; swapping the two icons would invert which
   * one shows for the selected tab.
   */
  NavigationTab(TranslationKey title, Icon unselectedIcon, Icon selectedIcon) {
    this.title = title;
    this.unselectedIcon = unselectedIcon;
    this.selectedIcon = selectedIcon;
  }

  public Icon getSelectedIcon() {
    return selectedIcon;
  }

  public Icon getUnselectedIcon() {
    return unselectedIcon;
  }

  public TranslationKey getTitle() {
    return title;
  }

}
