/*
 * A folder item is a picker item whose results go to a ResultListener.
 */
package app.projectlist;

import app.listeners.ResultListener;
import app.ui3.ProfessionPickerItem;

public interface FolderItemView extends ProfessionPickerItem<ResultListener> {
}
