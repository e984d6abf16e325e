/*
 * Holds two integer resource identifiers, for a hint and a label.
 */
package app.resources2;

public final class ResourceIds {
    public static int hintResId = 2131099766;
    public static int labelResId = 2131099763;
}
