/*
 * Callback told which navigation tab a menu has selected.
 */
package app.nav;

import app.navigation2.NavigationTab;

public interface NavigationListener {
    void onSectionSelected(NavigationTab section);
}
