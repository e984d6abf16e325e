/*
 * Callback the category presenter uses to open a sub-category's product list from a Route.
 */
package category;

import app.listeners.LifecycleListener;

import net.soltezo.Route;

public interface CategoryView extends LifecycleListener {

    void showCategories(Route route);

}
