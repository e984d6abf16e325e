/*
 * Reports a PermissionStatus for each PermissionType, either as a single read or as an observable
 * that follows changes.
 */
package platform;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public interface PermissionManager {
    PermissionStatus getPermissionStatus(PermissionType permissionType);

    SCRATCHObservable<PermissionStatus> getPermissionStatusObservable(PermissionType permissionType);
}
