/*
 * Marker view type for content screens; it adds nothing to LifecycleListener.
 */
package app.content2;

import app.listeners.LifecycleListener;

public interface ContentView extends LifecycleListener {
}
