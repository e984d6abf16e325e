/*
 * Aliases for four R.id view ids, each resolving to the id of the same name; the class holds only
 * constants.
 */
package app.res;

import app.R;

/**
 * View ids of the added-product row.
 */
public final class IdRes {
    private IdRes() {
    }

    public static final int background_bottom = R.id.background_bottom;
    public static final int background_container = R.id.background_container;
    public static final int background_top = R.id.background_top;
    public static final int gradient_layout = R.id.gradient_layout;
}
