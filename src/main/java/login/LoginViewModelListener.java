/*
 * Presenter callbacks for the login screen: lifecycle events plus navigate, used for forgot
 * password.
 */
package login;

import app.listeners.LifecycleListener;
import net.soltezo.Route;

public interface LoginViewModelListener extends LifecycleListener
{
	void navigate(Route route);
}
