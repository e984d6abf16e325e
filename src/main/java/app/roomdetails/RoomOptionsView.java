/*
 * Contract for the room options panel: the three option rows from OptionsView, a listener for row
 * taps, and an update driven by an Estimate.
 */
package app.roomdetails;

import app.estimate.Estimate;

public interface RoomOptionsView extends OptionsView {

    /**
     * Receives one callback per tappable row, each called only while a listener is set.
     */
    interface RoomOptionsListener {
        void openDitraOptions();

        void openDocuments();

        void openPlanOptions();

        void openVideos();
    }

    void setListener(RoomOptionsListener roomOptionsListener);

    void updateEstimator(Estimate estimate);
}
