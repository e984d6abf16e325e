/*
 * Holds integer resource IDs for two spacing dimensions as mutable static fields.
 */
package res.ids;

public final class DimenRes {
    public static int spacingSmall = 2131165304;
    public static int spacingLarge = 2131165305;
}
