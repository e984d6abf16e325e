/*
 * Holds one public, mutable static image resource id, placeholderResId.
 */
package ui.resource;

public final class ImageResources {
    public static int placeholderResId = 2131231725;
}
