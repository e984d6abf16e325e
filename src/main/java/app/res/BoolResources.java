/*
 * Aliases for two R.bool ids, read as booleans from the app's resources.
 */
package app.res;

import app.R;

/**
 * Boolean resource ids.
 */
public final class BoolResources {
    private BoolResources() {
    }

    public static final int sheetFullWidth = R.bool.sheetFullWidth;
    public static final int forcePortraitTutorial = R.bool.forcePortraitTutorial;
}
