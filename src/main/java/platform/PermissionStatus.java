/*
 * Three outcomes of a permission check, with NOT_DETERMINED kept separate from AUTHORIZED and
 * DENIED.
 */
package platform;

public enum PermissionStatus {
    AUTHORIZED, DENIED, NOT_DETERMINED
}
