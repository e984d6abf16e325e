package app.ui3;

import static app.ui3.ImageTextProperties.IMAGE;
import static app.ui3.ImageTextProperties.IS_HIDDEN;
import static app.ui3.ImageTextProperties.TEXT;

import androidx.databinding.Observable;
import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;
import app.ui.icon.Icon;
import util.MapBuilder;
import app.attribute.BooleanAttributeReader;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import java.util.Map;

/**
 * Model exposing an image in the form of an enum and a text in the form of a {@link app.text2.TextItem}
 */
public class ImageTextViewModel implements ImageTextView {

    /**
     * Holds every property value; equals and hashCode compare only this store.
     */
    private final PropertyStore store = new PropertyStore();
    private ObservableBinding binding;

    /**
     * The binding takes the store's change stream, which works because field initialisers run
     * before this constructor body.
     */
    ImageTextViewModel() {
        this.binding = new ObservableBinding(this, observeChanges());
    }

    /**
     * Create a new builder to initialize the model.
     *
     * @return the builder to initialize the model.
     */
    public static ImageTextBuilder builder() {
        return new ImageTextBuilder();
    }

    /**
     * Values put into the returned state are applied by its commit(), as build() does.
     */
    public synchronized PropertyValues createState() {
        return store.edit();
    }

    /**
     * Only hidden gets a default, false, when unset; image and text stay as the builder left them.
     */
    public void applyDefaults(PropertyValues state) {
        if (state.get(IS_HIDDEN) == null) {
            Map map = MapBuilder.create()
                    .put("value", false)
                    .build();
            state.put(IS_HIDDEN, new BooleanAttributeReader().readValue(Boolean.class, map));
        }
    }

    @Override
    public final void detach() {
        store.detach();
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.removeOnPropertyChangedCallback(callback);
    }

    /**
     * Builder implementation for an {@link ImageTextViewModel}
     * @see ImageTextViewModel
     */
    public static class ImageTextBuilder {
        private final ImageTextViewModel model;
        private final PropertyValues state;

        /**
         * The builder has no hidden option, so a built model always starts with hidden false.
         */
        ImageTextBuilder() {
            model = new ImageTextViewModel();
            state = this.model.createState();
        }

        /**
         * Build and returns the ImageTextViewModel
         * @return the ImageTextViewModel
         */
        public ImageTextViewModel build() {
            // Defaults go in before commit, so the first committed state includes hidden.
            model.applyDefaults(state);
            state.commit();
            return model;
        }

        /**
         * Initializes the image
         * @param image the image as an Icon enum value
         * @return the builder
         */
        public ImageTextBuilder withImage(Icon image) {
            state.put(IMAGE, image);
            return this;
        }

        /**
         * Initializes the text
         * @param text the text as a TextItem
         * @return the builder
         */
        public ImageTextBuilder withText(TextItem text) {
            state.put(TEXT, text);
            return this;
        }
    }

    /**
     * Any subclass instance equals a plain model with an equal store.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageTextViewModel)) {
            return false;
        }
        ImageTextViewModel other = (ImageTextViewModel) o;
        return store.equals(other.store);
    }

    @Override
    public Icon getImage() {
        return getProperty(IMAGE);
    }

    @Override
    public TextItem getText() {
        return getProperty(TEXT);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getProperty(IS_HIDDEN);
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return store.get(key);
    }

    public SCRATCHObservable<ChangeEvent> observeChanges() {
        return store.changes();
    }

    @Override
    public final void release() {
        store.release();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return store.observe(key);
    }

}
