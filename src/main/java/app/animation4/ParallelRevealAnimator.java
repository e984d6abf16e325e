/*
 * Runs a reveal where both edges and the size move at once. show builds one AnimatorSet whose four
 * children play together, and setProgress scrubs them by hand. The two edge animators come from
 * the parent class and write into the shared SizedRevealBounds, while two integer animators shrink
 * and regrow its size. Every update hands that same bounds object to the handler.
 */
package app.animation4;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.animationvalue.SizedRevealBounds;
import pageindicator.AnimatorFactory;

public class ParallelRevealAnimator extends SequentialRevealAnimator {

    /**
     * Shared by all four child animators, so each handler callback sees the latest start, end and
     * size together.
     */
    private SizedRevealBounds bounds2 = new SizedRevealBounds();

    public ParallelRevealAnimator(AnimatorFactory.AnimationListener handler) {
        super(handler);
    }

    private ValueAnimator createIntAnimator(int startValue, int endValue, long duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                applyAnimatedValue(valueAnimator);
            }
        });
        return valueAnimator;
    }

    private void applyAnimatedValue(ValueAnimator animator) {
        int value = ((Integer) animator.getAnimatedValue()).intValue();
        bounds2.setSize(value);
        if (handler != null) {
            handler.onAnimationChanged(bounds2);
        }
    }

    @Override
    public ParallelRevealAnimator setProgress(float progress) {
        if (animatorSet != null) {
            // With duration 1000 and progress 0.1, 100 ms have elapsed: the start-edge and shrink
            // animators get 100, the end edge (delay 200) clamps to 0, and the regrow animator
            // (delay 500, last child) is skipped.
            long progressDurationMs = (long) (progress * (float) duration);
            int animatorCount = animatorSet.getChildAnimations().size();
            for (int i = 0; i < animatorCount; i++) {
                // The cast holds because show adds only ValueAnimators to the set.
                ValueAnimator animator = (ValueAnimator) animatorSet.getChildAnimations().get(i);
                long durationMs = animator.getDuration();
                // Play time of each child is shifted by its start delay and clamped to its duration
                long offset = progressDurationMs - animator.getStartDelay();
                if (offset > durationMs) {
                    offset = durationMs;
                } else {
                    if (offset < 0) {
                        offset = 0;
                    }
                }
                // The last animator is only moved once its delay has passed
                if ((animatorCount != i + 1 || offset > 0) && animator.getValues() != null && animator.getValues().length > 0) {
                    animator.setCurrentPlayTime(offset);
                }
            }
        }
        return this;
    }

    @Override
    public ParallelRevealAnimator withDuration(long duration) {
        // Overridden to return this subclass type so chained calls keep it.
        super.withDuration(duration);
        return this;
    }

    @Override
    public SequentialRevealAnimator show(
            int centerX,
            int centerY,
            int radius,
            boolean reversed) {
        // The set is rebuilt only when center, radius or direction differ from the stored values;
        // identical calls keep the current set and its progress.
        if (hasChanged(centerX, centerY, radius, reversed)) {
            animatorSet = createAnimatorSet();
            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
            this.reversed = reversed;
            startEdge = centerX - radius;
            endEdge = centerX + radius;
            bounds2.setStart(startEdge);
            bounds2.setEnd(endEdge);
            bounds2.setSize(radius * 2);
            Bounds bounds = createBounds(reversed);
            // With duration 1000, the start edge runs 0–800 ms, the end edge 200–1000 ms, and the
            // size goes from 2r to r over 0–500 ms and back over 500–1000 ms.
            ValueAnimator startAnimator = createAnimator(bounds.startX, bounds.startY, (long) (duration * 0.8), false, bounds2);
            ValueAnimator endAnimator = createAnimator(bounds.endX, bounds.endY, (long) (duration * 0.8), true, bounds2);
            endAnimator.setStartDelay((long) (duration * 0.2));
            // Size shrinks to the radius during the first half and grows back during the second
            ValueAnimator anim2 = createIntAnimator(radius * 2, radius, (long) (duration * 0.5));
            ValueAnimator anim3 = createIntAnimator(radius, radius * 2, (long) (duration * 0.5));
            anim3.setStartDelay((long) (duration * 0.5));
            animatorSet.playTogether(startAnimator, endAnimator, anim2, anim3);
        }
        return this;
    }
}
