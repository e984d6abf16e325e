/*
 * Holds two ids that the static block sets at class initialization; subtitleResId is titleResId
 * plus one.
 */
package app.resources4;

public final class StringIds {
    public static int titleResId;

    public static int subtitleResId;

    static {
        titleResId = 0x7f06005a;
        subtitleResId = 0x7f06005b;
    }
}
