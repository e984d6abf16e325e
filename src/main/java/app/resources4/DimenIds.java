/*
 * Holds one fixed hex id in a public static int that is not final, so any code may reassign it.
 */
package app.resources4;

public final class DimenIds {
    public static int dimenResId = 0x7f050022;
}
