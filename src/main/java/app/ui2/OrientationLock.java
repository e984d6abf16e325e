/*
 * Requests a screen orientation for an activity, skipping it on API level O when the theme is
 * translucent or the window floats; on every other level the request always goes through.
 */
package app.ui2;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;

public class OrientationLock {
	public static boolean canSetOrientation(Activity activity) {
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
			return !isTranslucent(activity) && !isFloating2(activity);
		}

		return true;
	}

	private static boolean isFloating2(Activity a) {
		return a.getWindow().isFloating();
	}

	private static boolean isTranslucent(Activity a) {
	    // Reads windowIsTranslucent from the theme, defaulting to false, and recycles the
	    // TypedArray before returning the value.
	    TypedArray styledAttributes = a.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
	    boolean isTranslucent = styledAttributes.getBoolean(0, false);
	    styledAttributes.recycle();
	    return isTranslucent;
	}

	public static void setOrientationSafely(Activity activity, int orientation) {
		if (canSetOrientation(activity)) {
			activity.setRequestedOrientation(orientation);
		}
	}
}
