/*
 * Carousel section backed by a property store and read through descriptor keys. The title getter
 * reads the sectionTitle key. Unlike the item model, it can also be changed after construction
 * through setValue, setHidden and setThumbnails, which write straight to the store. The builder
 * instead stages title and thumbnails and commits them with the hidden default in one apply.
 */
package app.ui.carousel;

import androidx.databinding.Observable;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.text2.TextItem;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import util.MapBuilder;

import java.util.List;
import java.util.Map;

public class CarouselSectionModel implements CarouselSection {
    private final PropertyStore store = new PropertyStore();
    /**
     * Must stay below the store field: initialisers run in order, and observeChanges() needs the
     * store to exist.
     */
    private ObservableBinding binding  = new ObservableBinding(this, observeChanges());

    CarouselSectionModel(){
    }

    public static CarouselSectionBuilder builder() {
        return new CarouselSectionBuilder();
    }

    /**
     * Writes directly into the live store, unlike the builder, which stages into a values view and
     * commits with apply().
     */
    public <T> void setValue(PropertyKey<T> key, T value) {
        store.set(key, value);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.unsubscribe(callback);
    }

    public synchronized PropertyValues getValues() {
        return store.values();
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
        if (!(o instanceof CarouselSectionModel)) return false;
        CarouselSectionModel that = (CarouselSectionModel)o;
        // Two sections are equal when their stores are equal; hashCode uses the same store, so the
        // two stay consistent.
        return this.store.equals(that.store);
    }

    /**
     * The interface's title is served from the sectionTitle key; the descriptor has no key named
     * title.
     */
    @Override
    public TextItem getTitle() {
        return getValue(CarouselSectionDescriptor.sectionTitle);
    }

    /**
     * Sets the hidden flag to false, read through the boolean attribute reader, only when no value
     * was staged; a staged value is kept.
     */
    public void applyDefaults(PropertyValues values) {
        {
            Object o = values.get(CarouselSectionDescriptor.isHidden);
            if (o == null) {
                Map<?, ?> map = MapBuilder.create()
                        .put("value", false)
                        .build();
                values.set(CarouselSectionDescriptor.isHidden, new BooleanAttributeReader().readValue(Boolean.class, map));
            }
        }

    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(CarouselSectionDescriptor.isHidden);
    }

    public <T> T getValue(PropertyKey<T> key) {
        return store.get(key);
    }

    public SCRATCHObservable<ChangeEvent> observeChanges() {
        return store.observeChanges();
    }

    @Override
    public List<CarouselItem> getThumbnails() {
        return getValue(CarouselSectionDescriptor.thumbnails);
    }

    /**
     * Since the builder has no hidden setter, this is the way to change the flag after building.
     */
    public void setHidden(Boolean isHidden) {
        setValue(CarouselSectionDescriptor.isHidden, isHidden);
    }

    public void setThumbnails(List<CarouselItem> thumbnails) {
        setValue(CarouselSectionDescriptor.thumbnails, thumbnails);
    }

    public static class CarouselSectionBuilder {
        private final CarouselSectionModel model;
        private final PropertyValues values;

        CarouselSectionBuilder(){
            model = new CarouselSectionModel();
            values = model.getValues();
        }

        /**
         * Defaults are staged before apply() so the hidden flag is committed together with title
         * and thumbnails.
         */
        public CarouselSectionModel build() {
            model.applyDefaults(values);
            values.apply();
            return model;
        }

        public CarouselSectionBuilder setSectionTitle(TextItem value) {
            values.set(CarouselSectionDescriptor.sectionTitle, value);
            return this;
        }

        public CarouselSectionBuilder setThumbnails(List<CarouselItem> value) {
            values.set(CarouselSectionDescriptor.thumbnails, value);
            return this;
        }
    }
}
