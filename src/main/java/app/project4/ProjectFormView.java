/*
 * Ties the profession-picker item contract to ProjectFolderListView without adding members.
 */
package app.project4;

import app.ui3.ProfessionPickerItem;

public interface ProjectFormView extends ProfessionPickerItem<ProjectFolderListView> {
}
