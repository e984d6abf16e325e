package app.resources;

import app.R;

/**
 * Theme attribute ids read by the theme wrapper.
 */
public final class ThemeAttributes {
    private ThemeAttributes() {
    }

    public static final int theme = R.attr.theme;
    public static final int themeOverlay = R.attr.themeOverlay;
}
