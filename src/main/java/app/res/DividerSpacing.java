package app.res;

import app.R;

/**
 * Drawable ids of list dividers, spacings, backgrounds and the password toggle icons.
 */
public final class DividerSpacing {
    private DividerSpacing() {
    }

    public static final int ITEM_DIVIDER = R.drawable.item_divider;
    public static final int ITEM_SPACING = R.drawable.item_spacing;
    public static final int background = R.drawable.window_background;
    public static final int edit_text_background = R.drawable.edit_text_background;
    public static final int passwordHiddenIcon = R.drawable.ic_password_hidden;
    public static final int passwordVisibleIcon = R.drawable.ic_password_visible;
}
