/*
 * Command listener that also receives a Route on show, hide, resume, navigate, pause and destroy.
 */
package app.listeners;

import net.soltezo.Route;

public interface LifecycleListener extends CommandListener {
    void onShow(Route route);

    void onHide(Route route);

    void onResume2(Route route);

    void onNavigate(Route route);

    void onPause2(Route route);

    void onDestroy2(Route route);
}
