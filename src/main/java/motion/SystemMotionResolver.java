package motion;

import android.content.Context;

import settings.AnimationSettings;

/**
 * Reports reduced motion when the animation scale is zero.
 */
public class SystemMotionResolver implements MotionResolver {

    @Override
    public MotionMode getMotionPreference(Context context) {
        // Only an exact zero scale reduces motion; a null context gives STANDARD_MOTION.
        if (context != null && AnimationSettings.getAnimationScale(context) == 0) {
            return MotionMode.REDUCED_MOTION;
        }
        return MotionMode.STANDARD_MOTION;
    }
}
