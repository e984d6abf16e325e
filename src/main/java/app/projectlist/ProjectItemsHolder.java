/*
 * Hidable holder that exposes the project list items for binding.
 */
package app.projectlist;

import app.binding.model.Hidable;

import java.util.List;

public interface ProjectItemsHolder extends Hidable {

    List<ProjectListItem> getItems();

}
