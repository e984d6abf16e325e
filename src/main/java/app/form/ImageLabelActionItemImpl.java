/*
 * Backs an image-label-action item with a PropertyStore holding image view, label, action button
 * and isHidden. The builder stages these on one editor, lets applyDefaults fill a missing isHidden
 * and then commits. After that only isHidden has a direct setter; the other values change only
 * through setValue or an editor from getEditor. Getters read the store, data-binding callbacks are
 * forwarded to an ObservableBinding over the store's change stream, and equality and hashing
 * depend on the store alone.
 */
package app.form;

import androidx.databinding.Observable;
import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.button.ButtonModel;
import util.MapBuilder;
import app.icon.IconModel;
import app.property.ChangeEvent;
import app.property.Property2;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

public class ImageLabelActionItemImpl implements ImageLabelActionItem {

    private final PropertyStore store;

    private ObservableBinding binding;

    public static ImageLabelActionItemImpl.ImageLabelActionItemImplBuilder builder() {
        return new ImageLabelActionItemImplBuilder();
    }

    ImageLabelActionItemImpl() {
        this.store = new PropertyStore();
        // Needs store assigned on the line above, since getChanges reads it; the binding turns the
        // store's change events into data-binding callbacks.
        this.binding =new ObservableBinding(this, getChanges());

    }

    public synchronized PropertyValues getEditor() {
        return store.edit();
    }

    @Override
    public void addOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback callback) {
        // Callbacks are held by the binding rather than by this object, and removal goes through
        // the same binding.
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

        // Because of the instanceof check, a subclass instance with an equal store also compares
        // equal.
        if (!(object instanceof ImageLabelActionItemImpl))
            return false;

        final ImageLabelActionItemImpl that = (ImageLabelActionItemImpl) object;

        // Matches hashCode, which also delegates to the store.
        return store.equals(that.store);
    }

    @Override
    public TextItem getLabel() {
        return getValue(ImageLabelActionItemProperties.labelProperty);
    }


    public void applyDefaults(final PropertyValues editor) {
        // isHidden falls back to false when it was not set
        Property2 isHiddenProperty = ImageLabelActionItemProperties.isHiddenProperty;
        // Any non-null isHidden in the editor is kept. For a null, the Boolean that
        // BooleanAttributeReader reads from a map with "value" false is set instead.
        if (editor.get(isHiddenProperty)==null){
            Map<String, Object> attributes = MapBuilder.create().put("value", false).build();
            BooleanAttributeReader reader = new BooleanAttributeReader();
            Boolean defaultValue = reader.readValue(Boolean.class, attributes);
            editor.set(isHiddenProperty,  defaultValue);
        }
    }



    @Override
    public ButtonModel getActionButton() {
        return getValue(ImageLabelActionItemProperties.actionButtonProperty);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        // Returns whatever the store holds; after build() that is the builder's value or the
        // default from applyDefaults.
        return getValue(ImageLabelActionItemProperties.isHiddenProperty);
    }

    public <T> T getValue(final PropertyKey<T> key) {
        return store.get(key);
    }

    @Override
    public IconModel getImageView() {
        return getValue(ImageLabelActionItemProperties.imageViewProperty);
    }

    public SCRATCHObservable<ChangeEvent> getChanges() {
        return store.changes();
    }

    public void setIsHidden( Boolean isHidden) {
        setValue(ImageLabelActionItemProperties.isHiddenProperty, isHidden);
    }

    public  <T> void  setValue(final PropertyKey<T> key, final T value) {
        // A direct store write, with no editor, no commit step and no defaulting.
        store.set(key, value);
    }

    public static class ImageLabelActionItemImplBuilder {
        private final ImageLabelActionItemImpl item;

        private final PropertyValues editor;

        ImageLabelActionItemImplBuilder() {
            this.item = new ImageLabelActionItemImpl();
            // The builder keeps this one editor; every setter below stages on it, and build()
            // commits it once.
            this.editor = item.getEditor();
        }

        public ImageLabelActionItemImpl.ImageLabelActionItemImplBuilder setActionButton(final ButtonModel actionButton) {
            editor.set(ImageLabelActionItemProperties.actionButtonProperty, actionButton);
            return this;
        }

        public ImageLabelActionItemImpl build() {
            // applyDefaults runs on the builder's own editor before commit, so the default is
            // committed together with the staged values.
            item.applyDefaults(editor);
            editor.commit();
            return item;
        }

        public ImageLabelActionItemImpl.ImageLabelActionItemImplBuilder setImageView(final IconModel imageView) {
            editor.set(ImageLabelActionItemProperties.imageViewProperty, imageView);
            return this;
        }

        public ImageLabelActionItemImpl.ImageLabelActionItemImplBuilder setIsHidden(Boolean isHidden) {
            editor.set(ImageLabelActionItemProperties.isHiddenProperty, isHidden);
            return this;
        }

        public ImageLabelActionItemImpl.ImageLabelActionItemImplBuilder setLabel(final TextItem label) {
            editor.set(ImageLabelActionItemProperties.labelProperty, label);
            return this;
        }
    }
}
