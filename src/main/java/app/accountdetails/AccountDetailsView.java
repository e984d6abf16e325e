/*
 * Adds no members; the presenter drives the view through inherited LifecycleListener methods.
 */
package app.accountdetails;

import app.listeners.LifecycleListener;

public interface AccountDetailsView extends LifecycleListener {
}
