/*
 * Keeps every animation view property in one PropertyStore keyed by AnimationViewProperties keys;
 * the typed setters and the generic setPropertyValue write there, and getPropertyValue and observe
 * read from it. Store changes feed an ObservableBinding, which relays them to data-binding
 * callbacks registered through addOnPropertyChangedCallback and removeOnPropertyChangedCallback.
 * reset, cancel, detach, equality and hashing all delegate to the store, so two models compare
 * equal when their stores do.
 */
package animation;

import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import com.dralanor.scratch.core.event.SCRATCHObservable;

public class AnimationViewModel extends AnimationViewBase {
    private final PropertyStore store = new PropertyStore();
    /**
     * Must stay after store: field initializers run in declaration order, and stateObservable()
     * reads store, which would still be null if this line came first.
     */
    private ObservableBinding binder = new ObservableBinding(this, stateObservable());

    /**
     * Package-private, so only classes in this package, such as AnimationPresenter, can subclass
     * or create it.
     */
    AnimationViewModel() {
    }

    @Override
    public final void reset() {
        store.reset();
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }


    @Override
    public final void detach() {
        store.detach();
    }

    /**
     * Equality ignores the binder and depends only on store contents, matching hashCode below.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AnimationViewModel)) {
            return false;
        }
        AnimationViewModel other = (AnimationViewModel) o;
        return store.equals(other.store);
    }

    public void setAnimationCallback(AnimationListener animationCallback) {
        this.setPropertyValue(AnimationViewProperties.ANIMATION_CALLBACK, animationCallback);
    }

    public void setAnimationResource(String animationResource) {
        this.setPropertyValue(AnimationViewProperties.ANIMATION_RESOURCE, animationResource);
    }

    public void setAutoPlay(Boolean autoPlay) {
        this.setPropertyValue(AnimationViewProperties.AUTO_PLAY, autoPlay);
    }

    public void setIsHidden(Boolean isHidden) {
        this.setPropertyValue(AnimationViewProperties.IS_HIDDEN, isHidden);
    }

    public void setIsPlaying(Boolean isPlaying) {
        this.setPropertyValue(AnimationViewProperties.IS_PLAYING, isPlaying);
    }

    public void setLoop(Boolean loop) {
        this.setPropertyValue(AnimationViewProperties.LOOP, loop);
    }

    public void setMaxProgress(Float maxProgress) {
        this.setPropertyValue(AnimationViewProperties.MAX_PROGRESS, maxProgress);
    }

    public void setMinProgress(Float minProgress) {
        this.setPropertyValue(AnimationViewProperties.MIN_PROGRESS, minProgress);
    }

    public void setRepeatCount(Integer repeatCount) {
        this.setPropertyValue(AnimationViewProperties.REPEAT_COUNT, repeatCount);
    }

    public void setRepeatMode(RepeatMode repeatMode) {
        this.setPropertyValue(AnimationViewProperties.REPEAT_MODE, repeatMode);
    }

    public void setUseHardwareAcceleration(Boolean useHardwareAcceleration) {
        this.setPropertyValue(AnimationViewProperties.USE_HARDWARE_ACCELERATION, useHardwareAcceleration);
    }

    /**
     * Reads the IS_HIDDEN entry straight from the store, so the result is whatever setIsHidden
     * last wrote there.
     */
    @Override
    public Boolean isHidden() {
        return getPropertyValue(AnimationViewProperties.IS_HIDDEN);
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return store.observeProperty(key);
    }

    /**
     * Generic write used by every typed setter; it is also the only path here for keys without a
     * typed setter, such as the TapAction keys.
     */
    public <T> void setPropertyValue(PropertyKey<T> key, T value) {
        store.setValue(key, value);
    }

    public <T> T getPropertyValue(PropertyKey<T> key) {
        return store.getValue(key);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    public SCRATCHObservable<ChangeEvent> stateObservable() {
        return store.changes();
    }


    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binder.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binder.unsubscribe(callback);
    }
}
