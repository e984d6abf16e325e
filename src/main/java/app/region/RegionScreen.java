/*
 * View callbacks for the region page: lifecycle events, plus the call the presenter makes after a
 * confirmed locale has been saved.
 */
package app.region;

import app.listeners.LifecycleListener;

public interface RegionScreen extends LifecycleListener {
	void onLocaleChanged();
}
