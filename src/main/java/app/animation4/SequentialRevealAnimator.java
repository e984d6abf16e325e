/*
 * Animates a reveal's start and end edges one after the other. show builds an AnimatorSet of two
 * integer animators played in sequence, each lasting half the duration, and setProgress positions
 * them by elapsed time. Each update writes one edge into a shared RevealBounds and passes it to
 * the handler. The center, radius and direction fields remember the last rebuilding show call so
 * repeat calls reuse the set, and ParallelRevealAnimator reuses these fields and helpers.
 */
package app.animation4;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.Iterator;

import app.animationvalue.RevealBounds;
import pageindicator.AnimatorFactory;

public class SequentialRevealAnimator extends RevealAnimator<AnimatorSet> {

    /**
     * Package-private so ParallelRevealAnimator can set them; they hold the arguments of the last
     * rebuilding show call and the edges derived from them.
     */
    int startEdge;
    int endEdge;
    int centerX;
    int centerY;
    int radius;
    boolean reversed;

    private RevealBounds bounds = new RevealBounds();

    public SequentialRevealAnimator(AnimatorFactory.AnimationListener handler) {
        super(handler);
    }

    /**
     * The edge a point lands on depends on both flags: when not reversed, setPointToStart false
     * moves start and true moves end; reversed swaps them.
     */
    private void updateBounds(RevealBounds bounds, ValueAnimator animator, boolean setPointToStart) {
        int point = ((Integer) animator.getAnimatedValue()).intValue();
        if(reversed) {
            if(!setPointToStart) {
                bounds.setEnd(point);
            } else {
                bounds.setStart(point);
            }
        } else {
            if(!setPointToStart) {
                bounds.setStart(point);
            } else {
                bounds.setEnd(point);
            }
        }
        if (handler != null) {
            handler.onAnimationChanged(bounds);
        }
    }

    @Override
    public AnimatorSet createAnimatorSet() {
        AnimatorSet stateSet = new AnimatorSet();
        stateSet.setInterpolator(new AccelerateDecelerateInterpolator());
        return stateSet;
    }

    /**
     * Center (100, 50) and radius 20 give start (80, 30) and end (120, 70); reversed gives start
     * (120, 70) and end (80, 30).
     */
    Bounds createBounds(boolean reversed) {
        int startX;
        int startY;
        int endX;
        int endY;
        int centerX = this.centerX;
        int centerY = this.centerY;
        int radius = this.radius;
        if(reversed) {
            startX = centerX + radius;
            startY = centerY + radius;
            endX = centerX - radius;
            endY = centerY - radius;
        } else {
            startX = centerX - radius;
            startY = centerY - radius;
            endX = centerX + radius;
            endY = centerY + radius;
        }
        return new Bounds(startX, startY, endX, endY);
    }

    ValueAnimator createAnimator(
        int start,
        int end,
        long duration,
        final boolean setPointToStart,
        final RevealBounds bounds) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                updateBounds(bounds, valueAnimator, setPointToStart);
            }
        });
        return valueAnimator;
    }

    public SequentialRevealAnimator withDuration(long duration) {
        super.setDuration(duration);
        return this;
    }

    /**
     * All fields start at zero and false, so a first call with center (0, 0), radius 0 and not
     * reversed returns false and show builds no set.
     */
    boolean hasChanged(
            int centerX,
            int centerY,
            int radius,
            boolean reversed) {
        if(this.centerX != centerX) {
            return true;
        }
        if(this.centerY != centerY) {
            return true;
        }
        if(this.radius != radius) {
            return true;
        }
        if(this.reversed != reversed) {
            return true;
        }
        return false;
    }

    @Override
    public SequentialRevealAnimator setProgress(float progress) {
        if (animatorSet == null) {
            return this;
        }
        // Children play one after another, so the elapsed time is consumed child by child
        long progresDuration = (long) (progress * (float) duration);
        Iterator<Animator> iterator = animatorSet.getChildAnimations().iterator();
        while (iterator.hasNext()) {
            ValueAnimator valueAnimator = (ValueAnimator) iterator.next();
            long currentPlayTime = valueAnimator.getDuration();
            if (progresDuration <= currentPlayTime) {
                currentPlayTime = progresDuration;
            }
            valueAnimator.setCurrentPlayTime(currentPlayTime);
            progresDuration -= currentPlayTime;
        }
        return this;
    }

    public SequentialRevealAnimator show(
            int centerX,
            int centerY,
            int radius,
            boolean reversed) {
        if(hasChanged(centerX, centerY, radius, reversed)) {
            animatorSet = createAnimatorSet();
            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
            this.reversed = reversed;
            startEdge = centerX - radius;
            endEdge = centerX + radius;
            // Bounds start at the full span, centerX minus radius to centerX plus radius, before
            // any update arrives.
            bounds.setStart(startEdge);
            bounds.setEnd(endEdge);
            Bounds createBounds = createBounds(reversed);
            // duration / 2 is integer division, so an odd duration of 1001 gives two 500 ms
            // halves.
            ValueAnimator startAnimator = createAnimator(createBounds.startX, createBounds.startY, duration / 2, false, bounds);
            ValueAnimator endAnimator = createAnimator(createBounds.endX, createBounds.endY, duration / 2, true, bounds);
            animatorSet.playSequentially(startAnimator, endAnimator);
        }
        return this;
    }

    /**
     * Fixed coordinates from createBounds; show uses startX and startY as the first animator's
     * from and to values, and endX and endY as the second's.
     */
    class Bounds {
        final int endX;
        final int endY;
        final int startX;
        final int startY;

        Bounds(int startX, int startY, int endX, int endY) {
            this.startX = startX;
            this.startY = startY;
            this.endX = endX;
            this.endY = endY;
        }
    }
}
