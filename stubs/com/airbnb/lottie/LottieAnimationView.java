// Stands in for Lottie's LottieAnimationView (com.airbnb:lottie): an image view that shows a plain
// placeholder instead of rendering the animation. playAnimation tells its listeners the animation
// started and, unless it repeats for ever, that it ended, with the progress at the end.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class LottieAnimationView extends ImageView {
    private final List<Animator.AnimatorListener> listeners = new ArrayList<>();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private LottieComposition composition;
    private float progress;
    private float speed = 1f;
    private int repeatCount;
    private boolean animating;

    public LottieAnimationView(Context context) {
        this(context, null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageDrawable(new ColorDrawable(Color.LTGRAY));
    }

    public void setAnimation(int rawRes) {
        setComposition(new LottieComposition("raw:" + rawRes));
    }

    public void setAnimation(String assetName) {
        setComposition(new LottieComposition("asset:" + assetName));
    }

    public void setAnimationFromUrl(String url) {
        setComposition(new LottieComposition(url));
    }

    public void setComposition(LottieComposition composition) {
        this.composition = composition;
    }

    public LottieComposition getComposition() {
        return composition;
    }

    /**
     * Ignored here; Lottie would enable merge-path rendering.
     */
    public void enableMergePathsForKitKatAndAbove(boolean enable) {
    }

    /**
     * Lottie plays frame by frame and reports the end after the last frame; this fires start and,
     * unless repeating forever, end at once, ignoring speed and repeat count.
     */
    public void playAnimation() {
        progress = 0f;
        animating = true;
        for (Animator.AnimatorListener l : new ArrayList<>(listeners)) {
            l.onAnimationStart(animator);
        }
        if (repeatCount != ValueAnimator.INFINITE) {
            animating = false;
            progress = 1f;
            for (Animator.AnimatorListener l : new ArrayList<>(listeners)) {
                l.onAnimationEnd(animator);
            }
        }
    }

    /**
     * Restarts from zero here; Lottie resumes from the current progress.
     */
    public void resumeAnimation() {
        playAnimation();
    }

    public void pauseAnimation() {
        animating = false;
    }

    public void cancelAnimation() {
        if (animating) {
            animating = false;
            for (Animator.AnimatorListener l : new ArrayList<>(listeners)) {
                l.onAnimationCancel(animator);
            }
        }
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    public void setRepeatCount(int count) {
        this.repeatCount = count;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    /**
     * Only clamps current progress; Lottie also bounds later playback to this range.
     */
    public void setMinAndMaxProgress(float min, float max) {
        progress = Math.max(min, Math.min(max, progress));
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        listeners.add(listener);
    }

    public void removeAnimatorListener(Animator.AnimatorListener listener) {
        listeners.remove(listener);
    }

    public void removeAllAnimatorListeners() {
        listeners.clear();
    }
}
