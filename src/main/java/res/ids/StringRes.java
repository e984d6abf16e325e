/*
 * Holds integer resource IDs for three string labels as mutable static fields.
 */
package res.ids;

public final class StringRes {
    public static int labelOne = 2131821863;
    public static int labelTwo = 2131821864;
    public static int labelThree = 2131821865;
}
