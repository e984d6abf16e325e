/*
 * Configures an animation view model from AnimationSettings. setArguments stores auto-play,
 * attaches a listener, queues loading of the asset's resource through the operation source, then
 * applies fixed playback defaults. The resource string comes from the Localizer inside the queued
 * runnable, so it reaches the store only when that runnable runs.
 */
package animation;

import app.operation.AbstractPrioritizedRunnable;
import app.operation.OperationSource;
import app.operation.PrioritizedRunnable;
import platform.Localizer;
import viewmodel2.ArgumentsReceiver;

public class AnimationPresenter extends AnimationViewModel implements ArgumentsReceiver<AnimationSettings> {
    private final Localizer loader;
    private final OperationSource resourceResolver;

    public AnimationPresenter(Localizer loader, OperationSource resourceResolver) {
        this.loader = loader;
        this.resourceResolver = resourceResolver;
    }

    /**
     * Translation and the store write happen inside the NORMAL-priority runnable passed to
     * submit2, not directly in this method.
     */
    private void loadAnimation(String fileName) {
        resourceResolver.submit2(new AbstractPrioritizedRunnable(PrioritizedRunnable.Priority.NORMAL) {
            @Override
            public void run() {
                setAnimationResource(loader.translate(fileName));
            }
        });
    }

    private void resetDefaults() {
        setIsHidden(false);
        setIsPlaying(false);
        setLoop(true);
        setRepeatCount(0);
        setRepeatMode(RepeatMode.REVERSE);
        setMaxProgress(1.0f);
        setMinProgress(0.0f);
        setUseHardwareAcceleration(true);
    }

    private void bindCallback() {
        setAnimationCallback(new ValueHolder<AnimationPresenter>(this) {
        });
    }

    @Override
    public void setArguments(AnimationSettings settings) {
        setAutoPlay(settings.isAutoPlay());
        bindCallback();
        loadAnimation(settings.getAnimation().getFileName());
        // The defaults leave autoPlay and the resource untouched, so running them last does not
        // overwrite what the earlier steps set.
        resetDefaults();
    }
}
