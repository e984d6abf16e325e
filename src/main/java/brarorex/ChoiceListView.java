/*
 * Lifecycle listener notified with a Route when a choice is selected or the choices change.
 */
package brarorex;

import app.listeners.LifecycleListener;
import net.soltezo.Route;

public interface ChoiceListView extends LifecycleListener {

    void showSelectedChoice(Route item);
    void showChoicesChanged(Route item);
}
