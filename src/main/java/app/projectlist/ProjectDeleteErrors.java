/*
 * Reports a failed project deletion to the view as an ERROR result, using a translated generic
 * title and a translated delete-error description. A null view is ignored, so callers do not need
 * to check for it.
 */
package app.projectlist;

import app.listeners.LifecycleListener;
import app.localization2.Localizer;
import app.platform.LocalizationKey;
import app.ui3.ResultStatus;

public class ProjectDeleteErrors {
  public static void showDeleteError(LifecycleListener view, Localizer strings) {
    if(view == null) {
      return;
    }
    view.onCommand(ResultStatus.ERROR, strings.translate(LocalizationKey.ERROR_GENERIC_TITLE), strings.translate(LocalizationKey.ROOM_PROJECT_DETAILS_DELETE_ERROR_DESCRIPTION));
  }
}
