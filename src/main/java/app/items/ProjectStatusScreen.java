/*
 * Screen model validated against a ProjectStatusView, exposing the status list and toolbar.
 */
package app.items;

import app.content.ToolbarModel;
import app.ui3.ValidatedItem;

public interface ProjectStatusScreen extends ValidatedItem<ProjectStatusView> {
    ProjectStatusList getProjectStatuses();

    ToolbarModel getToolbar();
}
