package motion;

import android.content.Context;

/**
 * Resolves whether motion should be standard or reduced.
 */
public interface MotionResolver {

    /**
     * Returns the animation mode to use for the given context.
     */
    MotionMode getMotionPreference(Context context);
}
