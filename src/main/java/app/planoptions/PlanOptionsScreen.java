/*
 * Screen type the presenter receives through validate; it adds nothing to LifecycleListener.
 */
package app.planoptions;

import app.listeners.LifecycleListener;

public interface PlanOptionsScreen extends LifecycleListener {

}
