/*
 * Holds one resource identifier in a public static field that is not final, so it can be
 * reassigned.
 */
package resources;

public final class SingleResourceId {

    public static int resourceId = 2131820862;
}
