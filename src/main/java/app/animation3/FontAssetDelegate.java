/*
 * Default font lookups in which all four methods return null, so callers get null for both
 * typefaces and font paths unless a subclass overrides them.
 */
package app.animation3;

import android.graphics.Typeface;

@SuppressWarnings({"WeakerAccess", "unused"})
public class FontAssetDelegate {
  public Typeface getTypeface(String fontFamily) { return null; }
  public Typeface getTypeface(String fontFamily, String style, String name) { return null; }
  public String getFontPath(String fontFamily) { return null; }
  public String getFontPath(String fontFamily, String style, String name) { return null; }
}
