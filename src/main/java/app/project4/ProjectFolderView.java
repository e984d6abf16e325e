/*
 * A result listener that can also show a project by route.
 */
package app.project4;

import app.listeners.ResultListener;
import net.soltezo.Route;

public interface ProjectFolderView extends ResultListener {

    void showProject(Route route);
}
