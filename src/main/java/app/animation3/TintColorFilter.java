/*
 * Colour filter that paints one colour in SRC_ATOP mode, so only pixels that are already drawn get
 * covered.
 */
package app.animation3;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public class TintColorFilter extends PorterDuffColorFilter {
  public TintColorFilter(int color) {
    super(color, PorterDuff.Mode.SRC_ATOP);
  }
}
