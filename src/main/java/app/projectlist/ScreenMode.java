/*
 * The two modes whose current value BaseFolderPresenter stores under stateProperty.
 */
package app.projectlist;

public enum ScreenMode {
    EDIT_MODE, STANDARD_MODE
}
