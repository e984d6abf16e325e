/*
 * Playback repeat modes; AnimationPresenter defaults to REVERSE.
 */
package animation;

public enum RepeatMode {
    RESTART,
    REVERSE
}
