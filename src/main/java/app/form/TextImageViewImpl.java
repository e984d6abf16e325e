/*
 * Stores a text-and-image view's image resource, text, text colour and isHidden in a
 * PropertyStore. The builder stages the image resource, isHidden and text on one editor, fills a
 * null isHidden through applyDefaults and commits. No builder method sets the text colour, which
 * can only come through setValue or an editor. After build, setText writes the text straight into
 * the store, while getEditor or getEditorLocked hand out editors for other changes. Data-binding
 * callbacks are routed to an ObservableBinding over the store's change stream, and equality and
 * hashing come from the store.
 */
package app.form;

import androidx.databinding.Observable;
import app.binding.ObservableBinding;
import util.MapBuilder;
import app.color.ColorValue;
import app.property.ChangeEvent;
import app.property.ImageResource;
import app.property.Property2;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import app.attribute.BooleanAttributeReader;

import java.util.Map;

public class TextImageViewImpl implements TextImageView {

    private final PropertyStore store;

    private ObservableBinding binding;

    public static TextImageViewImpl.TextImageViewImplBuilder builder() {
        return new TextImageViewImplBuilder();
    }

    TextImageViewImpl() {
        this.store = new PropertyStore();
        // Relies on store already being assigned, because getChanges reads it.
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

        if (!(object instanceof TextImageViewImpl))
            return false;

        final TextImageViewImpl that = (TextImageViewImpl) object;

        // Equal stores make distinct instances equal, matching hashCode; subclasses pass the
        // instanceof check.
        return store.equals(that.store);
    }

    @Override
    public String getText() {
        return getValue(TextImageViewProperties.textProperty);
    }


    public void applyDefaults(final PropertyValues editor) {
        // isHidden falls back to false when it was not set
        Property2 isHiddenProperty = TextImageViewProperties.isHiddenProperty;
        // A non-null isHidden from the builder is kept. A null is replaced by the Boolean that
        // BooleanAttributeReader reads from a map whose "value" is false.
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
        // Returns the store's Boolean as is. setIsHidden exists only on the builder, so after
        // build this changes only via setValue or an editor.
        return getValue(TextImageViewProperties.isHiddenProperty);
    }

    public <T> T getValue(final PropertyKey<T> key) {
        return store.get(key);
    }

    public void setText( String text) {
        // A direct store write, with no editor, no commit and no defaulting.
        setValue(TextImageViewProperties.textProperty, text);
    }

    public SCRATCHObservable<ChangeEvent> getChanges() {
        return store.changes();
    }

    @Override
    public ImageResource getImageResource() {
        return getValue(TextImageViewProperties.imageResourceProperty);
    }

    public  <T> void  setValue(final PropertyKey<T> key, final T value) {
        store.set(key, value);
    }

    public synchronized PropertyValues getEditorLocked() {
        // Both methods lock this instance; Java monitors are reentrant, so calling the
        // synchronized getEditor from here does not block the same thread.
        return getEditor();
    }

    @Override
    public ColorValue getTextColor() {
        // No builder setter exists for textColor; within this class it can only be set through
        // setValue or an editor.
        return getValue(TextImageViewProperties.textColorProperty);
    }

    public static class TextImageViewImplBuilder {
        private final TextImageViewImpl item;

        private final PropertyValues editor;

        TextImageViewImplBuilder() {
            this.item = new TextImageViewImpl();
            // This editor collects every builder setter until build() commits it.
            this.editor = item.getEditor();
        }

        public TextImageViewImpl build() {
            // applyDefaults must run before commit so the isHidden default is part of the same
            // commit.
            item.applyDefaults(editor);
            editor.commit();
            return item;
        }

        public TextImageViewImpl.TextImageViewImplBuilder setImageResource(final ImageResource imageResource) {
            editor.set(TextImageViewProperties.imageResourceProperty, imageResource);
            return this;
        }

        public TextImageViewImpl.TextImageViewImplBuilder setIsHidden(Boolean isHidden) {
            editor.set(TextImageViewProperties.isHiddenProperty, isHidden);
            return this;
        }

        public TextImageViewImpl.TextImageViewImplBuilder setText(final String text) {
            editor.set(TextImageViewProperties.textProperty, text);
            return this;
        }
    }
}
