package animation;

/**
 * The callback an animation view model carries for its view (AnimationViewProperties.ANIMATION_CALLBACK).
 * No member of it is called; ValueHolder implements it for the presenter that owns the animation.
 */
public interface AnimationListener {
}
