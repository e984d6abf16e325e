/*
 * Holds one fixed hex id in a public static int that is not final, so any code may reassign it.
 */
package app.resources4;

public final class ColorIds {
    public static int colorResId = 0x7f100028;
}
