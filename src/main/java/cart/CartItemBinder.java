/*
 * Lifecycle listener that binds a cart item to a given Route.
 */
package cart;

import app.listeners.LifecycleListener;
import net.soltezo.Route;

public interface CartItemBinder extends LifecycleListener {
    void bindItem(Route route);
}
