/*
 * Adds the calls a screen makes into the tutorial, which are moving to the closing step and
 * setting a listener, and the callbacks it makes out: mode changes, dialog requests and finish.
 */
package app.manageprojects.tutorial;

import app.projectlist.ScreenMode;

import net.soltezo.Route;

public interface ManageProjectsTutorialView extends ManageProjectsTutorialState {

    void onCloseStepRequested();

    void setListener(ManageProjectsTutorialListener callback);

    interface ManageProjectsTutorialListener {
        void setMode(ScreenMode mode);
        void onDialogShown(Route response);
        void onTutorialFinished();
    }
}
