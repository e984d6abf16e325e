/*
 * Read-only access to the panel's six models; ValidatedItem is parameterized with DebugPanelView,
 * which the presenter receives in validate.
 */
package app.debug;

import app.button.ButtonModel;
import app.content.ToolbarModel;
import app.list.DropdownModel;
import app.text2.TextItem;
import app.ui3.ValidatedItem;

public interface DebugPanelScreen extends ValidatedItem<DebugPanelView> {
    TextItem getFirebaseTokenLabel();

    TextItem getFirebaseTokenTitle();

    ButtonModel getShareFirebaseTokenButton();

    ToolbarModel getToolbar();

    ButtonModel getCrashButton();

    DropdownModel getEnvironmentPicker();
}
