package app.ui3;

/**
 * Definition of a component that can refresh its content
 */
public interface Refreshable {
    /**
     * DualButtonTitlePresenter calls this after a tap switches the active button.
     */
    void refresh();
}
