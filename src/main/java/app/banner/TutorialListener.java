/*
 * Callback that the tutorial presenter uses to ask its host to close the tutorial.
 */
package app.banner;

import app.listeners.LifecycleListener;

public interface TutorialListener extends LifecycleListener {
    void onDismissRequested();
}
