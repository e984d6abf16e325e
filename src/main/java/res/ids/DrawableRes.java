/*
 * Holds one drawable's integer resource ID as a mutable static field.
 */
package res.ids;

public final class DrawableRes {
    public static int icon = 2131230817;
}
