package clientinfo;

import app.listeners.LifecycleListener;

/** The screen editing a project's client information; it closes on the route onShow gives it. */
public interface ClientInformationListener extends LifecycleListener {
}
