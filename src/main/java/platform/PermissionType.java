/*
 * Capabilities whose access is checked and requested through the permission interfaces.
 */
package platform;

public enum PermissionType {
    LOCATION, CAMERA, PHOTO_LIBRARY, NOTIFICATIONS
}
