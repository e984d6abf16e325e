/*
 * Holds image view, label, action button and isHidden in a PropertyStore. The builder stages
 * values on one editor, fills a missing isHidden in applyDefaults and then commits. getWrapper
 * hands out a small editor limited to isHidden and label, for later updates that end with its
 * commit(). setValue and setIsHidden write to the store directly instead. Getters read the store,
 * data-binding callbacks go to an ObservableBinding over the store's change stream, and equality
 * is the store's.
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

public class ImageLabelActionViewImpl implements ImageLabelActionView {

    private final PropertyStore store;

    private ObservableBinding binding;

    public static ImageLabelActionViewImpl.ImageLabelActionViewImplBuilder builder() {
        return new ImageLabelActionViewImplBuilder();
    }

    ImageLabelActionViewImpl() {
        this.store = new PropertyStore();
        // store is assigned first because getChanges reads it; subscribers added via
        // addOnPropertyChangedCallback are fed from this change stream.
        this.binding =new ObservableBinding(this, getChanges());

    }

    public <T> void  setValue(final PropertyKey<T> key, final T value) {
        // Bypasses editors entirely: the value goes straight into the store without applyDefaults.
        store.set(key, value);
    }


    @Override
    public void addOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback callback) {
        binding.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback callback) {
        binding.unsubscribe(callback);
    }

    public synchronized PropertyValues getEditor() {
        return store.edit();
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

        if (!(object instanceof ImageLabelActionViewImpl))
            return false;

        final ImageLabelActionViewImpl that = (ImageLabelActionViewImpl) object;

        // Two distinct instances are equal when their stores are; hashCode delegates the same way,
        // which keeps the two consistent.
        return store.equals(that.store);
    }

    @Override
    public TextItem getLabel() {
        return getValue(ImageLabelActionViewProperties.labelProperty);
    }


    public void applyDefaults( PropertyValues editor) {
        // isHidden falls back to false when it was not set
        Property2 isHiddenProperty = ImageLabelActionViewProperties.isHiddenProperty;
        // Only a null from the editor is replaced, so an explicit isHidden of true or false from
        // the builder survives. Otherwise the Boolean that BooleanAttributeReader reads from a map
        // with "value" false is stored.
        if (editor.get(isHiddenProperty)==null){
            Map<String, Object> attributes = MapBuilder.create().put("value", false).build();
            BooleanAttributeReader reader = new BooleanAttributeReader();
            Boolean defaultValue = reader.readValue(Boolean.class, attributes);
            editor.set(isHiddenProperty,  defaultValue);
        }
    }



    @Override
    public ButtonModel getActionButton() {
        return getValue(ImageLabelActionViewProperties.actionButtonProperty);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(ImageLabelActionViewProperties.isHiddenProperty);
    }

    public <T> T getValue(final PropertyKey<T> key) {
        return store.get(key);
    }

    @Override
    public IconModel getImageView() {
        // imageView has no setter on this class or on the wrapper, so after build it changes only
        // via setValue or an editor.
        return getValue(ImageLabelActionViewProperties.imageViewProperty);
    }

    public SCRATCHObservable<ChangeEvent> getChanges() {
        return store.changes();
    }

    public void setIsHidden(Boolean isHidden) {
        setValue(ImageLabelActionViewProperties.isHiddenProperty, isHidden);
    }

    public ImageLabelActionViewImpl.ImageLabelActionViewEditor getWrapper() {
        // Each call requests its own editor through getEditor. The wrapper never runs
        // applyDefaults, so a null isHidden set through it is not replaced.
        return new ImageLabelActionViewImpl.ImageLabelActionViewEditor(getEditor());
    }

    /**
     * A narrow editor exposing only isHidden and label; imageView and actionButton cannot be
     * reached through it.
     */
    public static class ImageLabelActionViewEditor {
        private final PropertyValues editor;

        ImageLabelActionViewEditor(final PropertyValues editor) {
            this.editor = editor;
        }

        public void commit() {
            // The setters below only write to the wrapped editor, and nothing here reaches the
            // store except through this commit call.
            editor.commit();
        }

        public ImageLabelActionViewImpl.ImageLabelActionViewEditor setIsHidden(Boolean isHidden) {
            editor.set(ImageLabelActionViewProperties.isHiddenProperty, isHidden);
            return this;
        }

        public ImageLabelActionViewImpl.ImageLabelActionViewEditor setLabel( TextItem label) {
            editor.set(ImageLabelActionViewProperties.labelProperty, label);
            return this;
        }
    }

    public static class ImageLabelActionViewImplBuilder {
        private final ImageLabelActionViewImpl item;

        private final PropertyValues editor;

        ImageLabelActionViewImplBuilder() {
            this.item = new ImageLabelActionViewImpl();
            // The builder keeps this single editor for every setter and for build().
            this.editor = item.getEditor();
        }

        public ImageLabelActionViewImpl.ImageLabelActionViewImplBuilder setActionButton(final ButtonModel actionButton) {
            editor.set(ImageLabelActionViewProperties.actionButtonProperty, actionButton);
            return this;
        }

        public ImageLabelActionViewImpl build() {
            // Defaults are set on the same editor before commit, so they are committed with the
            // staged values.
            item.applyDefaults(editor);
            editor.commit();
            return item;
        }

        public ImageLabelActionViewImpl.ImageLabelActionViewImplBuilder setImageView(final IconModel imageView) {
            editor.set(ImageLabelActionViewProperties.imageViewProperty, imageView);
            return this;
        }

        public ImageLabelActionViewImpl.ImageLabelActionViewImplBuilder setIsHidden(Boolean isHidden) {
            editor.set(ImageLabelActionViewProperties.isHiddenProperty, isHidden);
            return this;
        }

        public ImageLabelActionViewImpl.ImageLabelActionViewImplBuilder setLabel(final TextItem label) {
            editor.set(ImageLabelActionViewProperties.labelProperty, label);
            return this;
        }
    }
}
