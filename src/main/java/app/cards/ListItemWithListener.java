/*
 * Adds a listener to a list row, receiving either the project or the folder behind a tapped row.
 */
package app.cards;

import app.estimate.Estimate;
import app.estimate.ProjectFolder2;

public interface ListItemWithListener extends ListItem {
    void setListener(ListItemWithListener.ListItemListener listener);

    interface ListItemListener {
        void showAlert(Estimate project);

        void showFailure(ProjectFolder2 folder);
    }
}
