// Stand-in for androidx.appcompat.view.ContextThemeWrapper (appcompat): a context with a theme of its
// own over a base context, remembering the theme's resource id.
package androidx.appcompat.view;

import android.content.Context;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    private final int mThemeResource;

    public ContextThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
        mThemeResource = themeResId;
    }

    public int getThemeResId() {
        return mThemeResource;
    }
}
