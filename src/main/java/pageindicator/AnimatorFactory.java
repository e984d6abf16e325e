/*
 * Creates each kind of indicator animator lazily and caches it, so repeated requests for one kind
 * return the same instance, which the caller reconfigures each time. Every animator gets the
 * listener passed to the constructor. Worm and thin worm map to a sequential and a parallel reveal
 * animator.
 */
package pageindicator;

import app.animation4.ColorAnimation;
import app.animation4.DropAnimation;
import app.animation4.FillAnimation;
import app.animation4.ParallelRevealAnimator;
import app.animation4.ScaleAnimation;
import app.animation4.ScaleDownAnimation;
import app.animation4.SequentialRevealAnimator;
import app.animation4.SlideAnimation;
import app.animation4.SwapAnimation;
import app.animationdata.CanvasData;

public class AnimatorFactory {

    private ColorAnimation colorAnimation;
    private ScaleAnimation scaleAnimation;
    private SlideAnimation slideAnimation;
    private FillAnimation fillAnimation;
    private ScaleDownAnimation scaleDownAnimation;
    private SwapAnimation swapAnimation;
    private DropAnimation dropAnimation;
    private ParallelRevealAnimator thinWormAnimation;
    private SequentialRevealAnimator wormAnimation;

    /**
     * Passed unchanged to every animator created here and never replaced after construction.
     */
    private AnimationListener handler;

    /**
     * Receives animation output as CanvasData; AnimationHandler also calls it with null for the
     * NONE transition.
     */
    public interface AnimationListener {
        void onAnimationChanged(CanvasData data);
    }

    public AnimatorFactory(AnimationListener handler) {
        this.handler = handler;
    }

    /**
     * Every accessor follows this pattern: create on the first call, then return the cached
     * instance. Settings from an earlier use stay on the instance until they are overwritten.
     */
    public ColorAnimation color() {
        if (colorAnimation == null) {
            colorAnimation = new ColorAnimation(handler);
        }
        return colorAnimation;
    }

    public DropAnimation drop() {
        if (dropAnimation == null) {
            dropAnimation = new DropAnimation(handler);
        }
        return dropAnimation;
    }

    public FillAnimation fill() {
        if (fillAnimation == null) {
            fillAnimation = new FillAnimation(handler);
        }
        return fillAnimation;
    }

    public ScaleAnimation scale() {
        if (scaleAnimation == null) {
            scaleAnimation = new ScaleAnimation(handler);
        }
        return scaleAnimation;
    }

    public ScaleDownAnimation scaleDown() {
        if (scaleDownAnimation == null) {
            scaleDownAnimation = new ScaleDownAnimation(handler);
        }
        return scaleDownAnimation;
    }

    public SlideAnimation slide() {
        if (slideAnimation == null) {
            slideAnimation = new SlideAnimation(handler);
        }
        return slideAnimation;
    }

    public SwapAnimation swap() {
        if (swapAnimation == null) {
            swapAnimation = new SwapAnimation(handler);
        }
        return swapAnimation;
    }

    public ParallelRevealAnimator thinWorm() {
        if (thinWormAnimation == null) {
            thinWormAnimation = new ParallelRevealAnimator(handler);
        }
        return thinWormAnimation;
    }

    public SequentialRevealAnimator worm() {
        if (wormAnimation == null) {
            wormAnimation = new SequentialRevealAnimator(handler);
        }
        return wormAnimation;
    }
}
