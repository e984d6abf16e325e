/*
 * Holds one static, non-final layout identifier that any code can read or reassign.
 */
package app.animation3;

public final class ResourceIds {
    public static int DEFAULT_LAYOUT_ID = 2130903875;
}
