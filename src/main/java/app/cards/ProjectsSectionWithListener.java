/*
 * Adds a listener to a section that handles create and view-all taps as well as the row callbacks.
 */
package app.cards;

public interface ProjectsSectionWithListener extends Section {
    void setListener(ProjectsSectionWithListener.ProjectsSectionListener listener);

    public interface ProjectsSectionListener extends ListItemWithListener.ListItemListener {
        void onCreateClicked();

        void onViewAllClicked();
    }
}
