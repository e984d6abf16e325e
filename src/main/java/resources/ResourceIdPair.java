/*
 * Holds two resource identifiers in public static fields that are not final, so either can be
 * reassigned.
 */
package resources;

public final class ResourceIdPair {

    public static int firstResourceId = 2131034173;
    public static int secondResourceId = 2131034174;
}
