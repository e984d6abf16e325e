/*
 * Requests a permission, named by a string, for a PlanView and streams the outcome as StateData.
 */
package platform;

import app.events3.StateData;
import app.view2.PlanView;
import com.dralanor.scratch.core.event.SCRATCHObservable;

public interface PermissionRequester {
    SCRATCHObservable<StateData<String>> requestPermission(PlanView activity, String permission);
}
