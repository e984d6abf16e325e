// Stand-in for androidx.core.app.ActivityCompat (core): the platform Activity calls.
package androidx.core.app;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public class ActivityCompat extends ContextCompat {
    protected ActivityCompat() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // This stub passes null or empty entries on unchecked, unlike the library, which throws
        // IllegalArgumentException for them.
        activity.requestPermissions(permissions, requestCode);
    }
}
