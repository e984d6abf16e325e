/*
 * Aliases for two R.string ids whose names differ in style from their resources.
 */
package app.res;

import app.R;

/**
 * String resource ids.
 */
public final class StringResources {
    private StringResources() {
    }

    public static final int SEARCH_HINT = R.string.search_hint;
    public static final int searchTransitionName = R.string.search_transition_name;
}
