/*
 * Holds the immutable arguments an AnimationPresenter reads: whether playback starts automatically
 * and which asset to load.
 */
package animation;

public class AnimationSettings {

    private final AnimationAsset animation;
    private final boolean autoPlay;

    public AnimationSettings(boolean autoPlay, AnimationAsset animation) {
        this.autoPlay = autoPlay;
        this.animation = animation;
    }

    public AnimationAsset getAnimation() {
        return animation;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }
}
