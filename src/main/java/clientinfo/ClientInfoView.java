package clientinfo;

import app.estimate.Estimate;

/** Controller of a project's client information card; a tap on its edit button goes to the listener. */
public interface ClientInfoView extends ClientInfoContainer {
    void setListener(Listener listener);

    /** Shows the client information of the project. */
    void update(Estimate project);

    interface Listener {
        void onEditRequested();
    }
}
