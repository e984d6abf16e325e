/*
 * Holds one layout's integer resource ID as a mutable static field.
 */
package res.ids;

public final class LayoutRes {
    public static int layoutMain = 2131427364;
}
