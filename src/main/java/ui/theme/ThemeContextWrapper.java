/*
 * Wraps a context in a themed context. It reads a style resource from
 * ThemeAttributes.themeOverlay, falling back to the default style when the attribute set lacks it.
 * If a style is found and differs from the context's current theme, it builds a
 * ContextThemeWrapper with that style. It then forces android:theme, or ThemeAttributes.theme when
 * that is absent, on top.
 */
package ui.theme;

import app.resources.ThemeAttributes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeContextWrapper {

    private static final int[] themeAttrs = {
            android.R.attr.theme,
            ThemeAttributes.theme
    };
    private static final int[] overlayAttrs = {
            ThemeAttributes.themeOverlay
    };

    private static int readThemeOverlayId(Context context, AttributeSet set) {
        // Both values are read before recycle, since a recycled TypedArray must not be used again.
        TypedArray array = context.obtainStyledAttributes(set, themeAttrs);
        int themeResId = array.getResourceId(0, 0);
        final int overlayThemeResId = array.getResourceId(1, 0);
        array.recycle();
        if (themeResId == 0) {
            // android:theme takes precedence; fall back to the second theme attribute.
            themeResId = overlayThemeResId;
        }
        return themeResId;
    }

    private static int readStyleResId(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        TypedArray array = context.obtainStyledAttributes(set, overlayAttrs, defStyleAttr, defStyleRes);
        int styleResId = array.getResourceId(0, 0);
        array.recycle();

        return styleResId;
    }

    public static Context wrapContext(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        int styleResId = readStyleResId(context, set, defStyleAttr, defStyleRes);
        // Only an androidx ContextThemeWrapper exposes its theme id, so any other context is never
        // treated as already themed.
        boolean sameTheme = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == styleResId;

        if (styleResId == 0 || sameTheme) {
            return context;
        }

        Context contextWrapper = new ContextThemeWrapper(context, styleResId);
        int themeResId = readThemeOverlayId(context, set);
        if (themeResId != 0) {
            // force=true lets the theme from the attribute set override values from the overlay
            // style.
            contextWrapper.getTheme().applyStyle(themeResId, true);
        }

        return contextWrapper;
    }
}
