/*
 * Ties the profession-picker item contract to ProjectFolderView and declares nothing else.
 */
package app.project4;

import app.ui3.ProfessionPickerItem;

public interface ProjectItemView extends ProfessionPickerItem<ProjectFolderView> {
}
