/*
 * Hidable model that exposes the list of status rows for the screen.
 */
package app.items;

import app.binding.model.Hidable;

import java.util.List;

public interface ProjectStatusList extends Hidable {
    List<ProjectStatusItem> getItemList();
}
