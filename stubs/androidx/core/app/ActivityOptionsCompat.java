// Stand-in for androidx.core.app.ActivityOptionsCompat (core): wraps the platform ActivityOptions.
package androidx.core.app;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Bundle;
import android.view.View;

import androidx.core.util.Pair;

public class ActivityOptionsCompat {
    private final ActivityOptions mActivityOptions;

    private ActivityOptionsCompat(ActivityOptions options) {
        mActivityOptions = options;
    }

    @SafeVarargs
    public static ActivityOptionsCompat makeSceneTransitionAnimation(Activity activity, Pair<View, String>... sharedElements) {
        android.util.Pair<View, String>[] pairs = null;
        if (sharedElements != null) {
            @SuppressWarnings("unchecked")
            android.util.Pair<View, String>[] converted = new android.util.Pair[sharedElements.length];
            for (int i = 0; i < sharedElements.length; i++) {
                converted[i] = android.util.Pair.create(sharedElements[i].first, sharedElements[i].second);
            }
            pairs = converted;
        }
        return new ActivityOptionsCompat(ActivityOptions.makeSceneTransitionAnimation(activity, pairs));
    }

    public Bundle toBundle() {
        return mActivityOptions.toBundle();
    }
}
