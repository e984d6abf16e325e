/*
 * Holds a banner's title, subtitle, image and close button in a PropertyStore, and reads them back
 * through the typed keys in BannerProperties. Instances come from newBuilder: the builder opens a
 * pending state on a fresh banner, each with method records one value into it, and build hands
 * that state to configure and then commits it. Data-binding callbacks go through an
 * ObservableBinding fed by the store's change stream. Lifecycle calls, equality and hashing all
 * delegate to the same store.
 */
package app.banner;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;

import app.button.ButtonModel;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import app.icon.IconModel;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import app.text2.TextItem;

public class Banner implements InstructionBox {

    /**
     * Must stay declared before binding: field initializers run top to bottom, and binding's
     * initializer calls changes(), which reads this store, so moving it below would dereference
     * null.
     */
    private final PropertyStore lifecycle = new PropertyStore();
    private ObservableBinding binding = new ObservableBinding(this, changes());

    /**
     * Package-private, so code outside this package obtains banners through newBuilder.
     */
    Banner() {
    }

    public static Banner.BannerBuilder newBuilder() {
        return new Banner.BannerBuilder();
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
     * Two banners are equal when their stores are equal, which keeps equality consistent with
     * hashCode below.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Banner)) return false;

        Banner banner = (Banner) o;

        return lifecycle.equals(banner.lifecycle);
    }

    @Override
    public ButtonModel getCloseButton() {
        return readProperty(BannerProperties.CLOSE_BUTTON);
    }

    @Override
    public IconModel getImage() {
        return readProperty(BannerProperties.IMAGE);
    }

    @Override
    public TextItem getSubTitle() {
        return readProperty(BannerProperties.SUB_TITLE);
    }

    @Override
    public TextItem getTitle() {
        return readProperty(BannerProperties.TITLE);
    }

    /**
     * Called by build with the pending values just before they are committed; its body is empty,
     * so the committed values are exactly those given to the builder.
     */
    public void configure(PropertyValues values) {
    }

    @Override
    public int hashCode() {
        return lifecycle.hashCode();
    }

    public <T> T readProperty(PropertyKey<T> key) {
        return lifecycle.readProperty(key);
    }

    public SCRATCHObservable<ChangeEvent> changes() {
        return lifecycle.changes();
    }

    public synchronized PropertyValues newState() {
        return lifecycle.newState();
    }

    public static class BannerBuilder {

        /**
         * The builder owns one banner from construction, so repeated build calls on the same
         * builder return that same instance.
         */
        private final Banner banner = new Banner();
        private final PropertyValues state;

        BannerBuilder() {
            this.state = banner.newState();
        }

        public Banner build() {
            banner.configure(state);
            state.commit();
            return banner;
        }

        public BannerBuilder withCloseButton(ButtonModel closeButton) {
            state.set(BannerProperties.CLOSE_BUTTON, closeButton);
            return this;
        }

        public BannerBuilder withImage(IconModel image) {
            state.set(BannerProperties.IMAGE, image);
            return this;
        }

        public BannerBuilder withSubTitle(TextItem subTitle) {
            state.set(BannerProperties.SUB_TITLE, subTitle);
            return this;
        }

        public BannerBuilder withTitle(TextItem title) {
            state.set(BannerProperties.TITLE, title);
            return this;
        }
    }
}
