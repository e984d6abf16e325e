// Stand-in for androidx.vectordrawable.graphics.drawable.VectorDrawableCompat (vectordrawable): a
// vector drawable resource loaded through the platform VectorDrawable; null for any other drawable.
package androidx.vectordrawable.graphics.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.VectorDrawable;

public class VectorDrawableCompat extends DrawableWrapper {
    private VectorDrawableCompat(Drawable vector) {
        super(vector);
    }

    public static VectorDrawableCompat create(Resources res, int resId, Resources.Theme theme) {
        Drawable drawable = res.getDrawable(resId, theme);
        if (!(drawable instanceof VectorDrawable)) {
            return null;
        }
        return new VectorDrawableCompat(drawable);
    }
}
