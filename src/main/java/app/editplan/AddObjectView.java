package app.editplan;

import app.listeners.LifecycleListener;

/**
 * The screen side; the presenter receives it through attachView and sends commands to it.
 */
public interface AddObjectView extends LifecycleListener {

}
