/*
 * Holds one resource identifier in a public static field that is not final, so it can be
 * reassigned.
 */
package resources;

public final class ResourceIdHolder {

    public static int resourceId = 2130903221;
}
