/*
 * Keeps a toggle item's isHidden flag in a PropertyStore and exposes it to Android data binding.
 * Values arrive in one of two ways. The builder stages them on one editor, fills a missing
 * isHidden through applyDefaults and then commits. Otherwise setValue and setIsHidden write
 * straight to the store. Reads go through getValue, change notifications flow from the store's
 * change stream into an ObservableBinding, and equality is decided by the store alone.
 */
package app.form;

import androidx.databinding.Observable;
import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import util.MapBuilder;
import app.property.ChangeEvent;
import app.property.Property2;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

public class HiddenToggleItemImpl implements HiddenToggleItem {

    private final PropertyStore store;

    private ObservableBinding binding;

    public static HiddenToggleItemImpl.HiddenToggleItemImplBuilder builder() {
        return new HiddenToggleItemImplBuilder();
    }

    HiddenToggleItemImpl() {
        this.store = new PropertyStore();
        // store must already be assigned, because getChanges reads it; the binding is built over
        // that change stream so data-binding callbacks follow store changes.
        this.binding =new ObservableBinding(this, getChanges());

    }

    public synchronized PropertyValues getEditor() {
        return store.edit();
    }

    @Override
    public void addOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback callback) {
        binding.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback callback) {
        binding.unsubscribe(callback);
    }

    @Override
    public final void attach() {
        store.attach();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(final PropertyKey<T> key) {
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
    public boolean equals(final Object object) {
        if (this == object)
            return true;

        if (!(object instanceof HiddenToggleItemImpl))
            return false;

        final HiddenToggleItemImpl that = (HiddenToggleItemImpl) object;

        // Equality and hashCode both come from the store, so two distinct items holding equal
        // stores compare equal. The instanceof check also admits subclasses such as
        // HiddenByDefaultToggleItem.
        return store.equals(that.store);
    }


    public void applyDefaults(final PropertyValues editor) {
        // isHidden falls back to false when it was not set
        Property2 isHiddenProperty = HiddenToggleItemProperties.isHiddenProperty;
        // Only a null from the editor triggers the default, so a value already set, for example
        // true from the builder's setIsHidden(true), is kept. The default is the Boolean that
        // BooleanAttributeReader reads from a map whose "value" entry is false.
        if (editor.get(isHiddenProperty)==null){
            Map<String, Object> attributes = MapBuilder.create().put("value", false).build();
            BooleanAttributeReader reader = new BooleanAttributeReader();
            Boolean defaultValue = reader.readValue(Boolean.class, attributes);
            editor.set(isHiddenProperty,  defaultValue);
        }
    }



    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(HiddenToggleItemProperties.isHiddenProperty);
    }

    public <T> T getValue(final PropertyKey<T> key) {
        return store.get(key);
    }

    public void setIsHidden( Boolean isHidden) {
        // Writes straight to the store, bypassing any editor and applyDefaults.
        setValue(HiddenToggleItemProperties.isHiddenProperty, isHidden);
    }

    public SCRATCHObservable<ChangeEvent> getChanges() {
        return store.changes();
    }

    public  <T> void  setValue(final PropertyKey<T> key, final T value) {
        store.set(key, value);
    }

    public static class HiddenToggleItemImplBuilder {
        private final HiddenToggleItemImpl item;

        private final PropertyValues editor;

        HiddenToggleItemImplBuilder() {
            this.item = new HiddenToggleItemImpl();
            this.editor = item.getEditor();
        }

        public HiddenToggleItemImpl build() {
            // Defaults go onto the same editor before commit, so they land together with the
            // values set on the builder.
            item.applyDefaults(editor);
            editor.commit();
            return item;
        }

        public HiddenToggleItemImpl.HiddenToggleItemImplBuilder setIsHidden(Boolean isHidden) {
            editor.set(HiddenToggleItemProperties.isHiddenProperty, isHidden);
            return this;
        }
    }
}
