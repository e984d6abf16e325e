/*
 * Screen type for product details that adds nothing to LifecycleListener.
 */
package productdetail;

import app.listeners.LifecycleListener;

public interface ProductDetailsScreen extends LifecycleListener {

}
