/*
 * Holds a banner's title, subtitle, close button and right button in a PropertyStore keyed by
 * RightButtonBannerProperties, and exposes them through RightButtonBannerContract. A
 * RightButtonBannerBuilder opens a pending state on a new banner and records each with value into
 * it. Its build hands the state to configure, commits it and returns that same banner. Android
 * data-binding callbacks go through an ObservableBinding fed by the store's change stream, and
 * lifecycle calls, equality and hashing delegate to the store.
 */
package app.banner;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;

import app.button.ButtonModel;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import app.text2.TextItem;

public class RightButtonBanner implements RightButtonBannerContract {

    /**
     * Must be declared before binding: initializers run in textual order, and binding's
     * initializer reads this store through changes().
     */
    private final PropertyStore lifecycle = new PropertyStore();
    private ObservableBinding binding = new ObservableBinding(this, changes());

    RightButtonBanner() {
    }

    public static RightButtonBanner.RightButtonBannerBuilder newBuilder() {
        return new RightButtonBanner.RightButtonBannerBuilder();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.unsubscribe(callback);
    }

    @Override
    public final void release() {
        lifecycle.release();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return lifecycle.observe(key);
    }

    @Override
    public synchronized void cancel() {
        lifecycle.cancel();
    }

    @Override
    public final void detach() {
        lifecycle.detach();
    }

    /**
     * Equality and hashCode both come from the store, so two instances compare equal exactly when
     * their stores do.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RightButtonBanner)) return false;

        RightButtonBanner banner = (RightButtonBanner) o;

        return lifecycle.equals(banner.lifecycle);
    }

    @Override
    public ButtonModel getCloseButton() {
        return readProperty(RightButtonBannerProperties.CLOSE_BUTTON);
    }

    @Override
    public ButtonModel getRightButton() {
        return readProperty(RightButtonBannerProperties.RIGHT_BUTTON);
    }

    @Override
    public TextItem getSubTitle() {
        return readProperty(RightButtonBannerProperties.SUB_TITLE);
    }

    @Override
    public TextItem getTitle() {
        return readProperty(RightButtonBannerProperties.TITLE);
    }

    /**
     * Receives the builder's pending values just before commit; the empty body leaves them as the
     * builder set them.
     */
    public void configure(PropertyValues values) {
    }

    @Override
    public int hashCode() {
        return lifecycle.hashCode();
    }

    public synchronized PropertyValues newState() {
        return lifecycle.newState();
    }

    public static class RightButtonBannerBuilder {

        /**
         * Created together with the builder, so every build call on the same builder returns this
         * one instance.
         */
        private final RightButtonBanner banner = new RightButtonBanner();
        private final PropertyValues state;

        RightButtonBannerBuilder() {
            // The state comes from the banner's own store, so values set through the with methods
            // land in that banner when build commits.
            this.state = banner.newState();
        }

        /**
         * configure runs before commit so that it sees every value set through the with methods.
         */
        public RightButtonBanner build() {
            banner.configure(state);
            state.commit();
            return banner;
        }

        public RightButtonBanner.RightButtonBannerBuilder withCloseButton(ButtonModel closeButton) {
            state.set(RightButtonBannerProperties.CLOSE_BUTTON, closeButton);
            return this;
        }

        public RightButtonBanner.RightButtonBannerBuilder withRightButton(ButtonModel rightButton) {
            state.set(RightButtonBannerProperties.RIGHT_BUTTON, rightButton);
            return this;
        }

        public RightButtonBanner.RightButtonBannerBuilder withSubTitle(TextItem subTitle) {
            state.set(RightButtonBannerProperties.SUB_TITLE, subTitle);
            return this;
        }

        public RightButtonBanner.RightButtonBannerBuilder withTitle(TextItem title) {
            state.set(RightButtonBannerProperties.TITLE, title);
            return this;
        }
    }

    public <T> T readProperty(PropertyKey<T> key) {
        return lifecycle.readProperty(key);
    }

    public SCRATCHObservable<ChangeEvent> changes() {
        return lifecycle.changes();
    }
}
