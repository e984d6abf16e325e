/*
 * Looks up a color state list or drawable by resource id through ContextCompat, which picks the
 * call suited to the running Android version, giving callers one static entry point for each.
 */
package app.theme3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class ContextResources {
    public static ColorStateList getColorStateList(Context context, int colorResId) {
        return ContextCompat.getColorStateList(context, colorResId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
