/*
 * Carousel item backed by a property store. Each getter reads the value stored under a descriptor
 * key, and store change events feed a data-binding bridge that relays them to UI callbacks.
 * Equality and hashing defer to the store. Outside this package, instances come from the nested
 * builder, which stages values, fills in the hidden-flag default and then applies them in one
 * step.
 */
package app.ui.carousel;

import androidx.databinding.Observable;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.text2.TextItem;
import app.ui3.IconItem;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

import app.button.ButtonModel;

import util.MapBuilder;

public class CarouselItemModel implements CarouselItem {
    private final PropertyStore store = new PropertyStore();
    /**
     * Field initialisers run in declaration order, so the store already exists when
     * observeChanges() is called here; placing this line above the store field would throw a
     * NullPointerException during construction.
     */
    private ObservableBinding binding  = new ObservableBinding(this, observeChanges());

    CarouselItemModel(){
    }

    public static CarouselItemBuilder builder() {
        return new CarouselItemBuilder();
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
    public final void reset() {
        store.reset();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return store.observe(key);
    }

    @Override
    public IconItem getThumbnailImageView() {
        return getValue(CarouselItemDescriptor.thumbnailImageView);
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    @Override
    public final void detach() {
        store.detach();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CarouselItemModel)) return false;
        CarouselItemModel that = (CarouselItemModel)o;
        // Two items are equal when their stores are equal, so separately built items holding the
        // same values compare equal; hashCode follows the same rule.
        return this.store.equals(that.store);
    }

    @Override
    public ButtonModel getPlayButton() {
        return getValue(CarouselItemDescriptor.playButton);
    }

    @Override
    public TextItem getTitle() {
        return getValue(CarouselItemDescriptor.title);
    }

    /**
     * Fills the hidden flag only when the staged values lack it. It reads false out of a one-entry
     * map through the boolean attribute reader, and any value already staged is kept.
     */
    public void applyDefaults(PropertyValues values) {
        {
            Object o = values.get(CarouselItemDescriptor.isHidden);
            if (o == null) {
                Map<?, ?> map = MapBuilder.create()
                        .put("value", false)
                        .build();
                values.set(CarouselItemDescriptor.isHidden, new BooleanAttributeReader().readValue(Boolean.class, map));
            }
        }

    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(CarouselItemDescriptor.isHidden);
    }

    public <T> T getValue(PropertyKey<T> key) {
        return store.get(key);
    }

    public SCRATCHObservable<ChangeEvent> observeChanges() {
        return store.observeChanges();
    }

    /**
     * The builder takes this staged view once and writes all of its setters into it before
     * apply().
     */
    public synchronized PropertyValues getValues() {
        return store.values();
    }

    /**
     * Offers no setter for the hidden flag, so that property is left to applyDefaults during
     * build.
     */
    public static class CarouselItemBuilder {
        private final CarouselItemModel model;
        private final PropertyValues values;

        CarouselItemBuilder(){
            model = new CarouselItemModel();
            values = model.getValues();
        }

        /**
         * Defaults are staged before apply() so that the hidden flag is committed together with
         * the other values.
         */
        public CarouselItemModel build() {
            model.applyDefaults(values);
            values.apply();
            return model;
        }

        public CarouselItemBuilder setPlayButton(ButtonModel value) {
            values.set(CarouselItemDescriptor.playButton, value);
            return this;
        }

        public CarouselItemBuilder setThumbnailImageView(IconItem value) {
            values.set(CarouselItemDescriptor.thumbnailImageView, value);
            return this;
        }

        public CarouselItemBuilder setTitle(TextItem value) {
            values.set(CarouselItemDescriptor.title, value);
            return this;
        }
    }
}
