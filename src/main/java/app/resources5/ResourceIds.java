/*
 * Holds two mutable static integer resource identifiers.
 */
package app.resources5;

public final class ResourceIds {

    public static int resourceIdOne = 2131099743;
    public static int resourceIdTwo = 2131099744;

}
