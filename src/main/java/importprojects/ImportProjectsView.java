package importprojects;

import app.listeners.LifecycleListener;

/**
 * Provides lifecycle for the import projects dialog.
 */
public interface ImportProjectsView extends LifecycleListener {
}
