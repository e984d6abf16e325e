/*
 * View type for the add-product screen; it adds nothing to LifecycleListener.
 */
package productsearch;

import app.listeners.LifecycleListener;

public interface AddProductView extends LifecycleListener {
}
