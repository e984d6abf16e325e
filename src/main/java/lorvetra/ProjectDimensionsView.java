/*
 * Screen view type; the presenter calls its onShow with an empty link to navigate back.
 */
package lorvetra;

import app.listeners.LifecycleListener;

public interface ProjectDimensionsView extends LifecycleListener {
}
