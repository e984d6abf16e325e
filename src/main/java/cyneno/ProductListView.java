/*
 * Navigation callbacks for the product list screen, each given a Route by the presenter.
 */
package cyneno;

import app.listeners.LifecycleListener;
import net.soltezo.Route;

public interface ProductListView extends LifecycleListener {
	void showProduct(Route route);

	void showProductUpdate(Route route);

	void showProductSelected(Route route);
}
