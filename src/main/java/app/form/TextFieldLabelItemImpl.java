/*
 * Implements TextFieldLabelItem over a PropertyStore holding an EditTextStateModel text field, a
 * label and isHidden. Its builder collects the text field and label on one editor and has no
 * isHidden setter, so build() relies on applyDefaults for isHidden and then commits. The item
 * itself has no setters; later changes need an editor from getEditor. Reads go through getValue,
 * data-binding callbacks are relayed by an ObservableBinding fed from the store's changes, and
 * equals and hashCode use the store only.
 */
package app.form;

import androidx.databinding.Observable;
import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import util.MapBuilder;
import app.textfield.EditTextStateModel;
import app.property.ChangeEvent;
import app.property.Property2;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

public class TextFieldLabelItemImpl extends TextFieldLabelItem {

    private final PropertyStore store;

    private ObservableBinding binding;

    public static TextFieldLabelItemImpl.TextFieldLabelItemImplBuilder builder() {
        return new TextFieldLabelItemImplBuilder();
    }

    TextFieldLabelItemImpl() {
        this.store = new PropertyStore();
        // getChanges reads store, so store has to be assigned before this binding is created.
        this.binding =new ObservableBinding(this, getChanges());

    }

    public synchronized PropertyValues getEditor() {
        return store.edit();
    }

    @Override
    public void addOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback callback) {
        // The binding, not this item, keeps the callback list; each subscribe needs a matching
        // unsubscribe through removeOnPropertyChangedCallback.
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
        // Shares this instance's lock with getEditor, so cancel and editor creation never run at
        // once.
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

        if (!(object instanceof TextFieldLabelItemImpl))
            return false;

        final TextFieldLabelItemImpl that = (TextFieldLabelItemImpl) object;

        // Two items with equal stores are equal even when they are different objects; hashCode
        // follows the same rule.
        return store.equals(that.store);
    }

    @Override
    public TextItem getLabel() {
        return getValue(TextFieldLabelItemProperties.labelProperty);
    }


    public void applyDefaults(final PropertyValues editor) {
        // isHidden falls back to false when it was not set
        Property2 isHiddenProperty = TextFieldLabelItemProperties.isHiddenProperty;
        // Triggered only by a null isHidden in the editor, which is what this builder leaves
        // behind since it never sets the flag. The value stored is the Boolean that
        // BooleanAttributeReader yields from a map with "value" false.
        if (editor.get(isHiddenProperty)==null){
            Map<String, Object> attributes = MapBuilder.create().put("value", false).build();
            BooleanAttributeReader reader = new BooleanAttributeReader();
            Boolean defaultValue = reader.readValue(Boolean.class, attributes);
            editor.set(isHiddenProperty,  defaultValue);
        }
    }



    @Override
    public EditTextStateModel getTextField() {
        return getValue(TextFieldLabelItemProperties.textFieldProperty);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        // Hands back the stored Boolean as is.
        return getValue(TextFieldLabelItemProperties.isHiddenProperty);
    }

    public <T> T getValue(final PropertyKey<T> key) {
        return store.get(key);
    }

    public SCRATCHObservable<ChangeEvent> getChanges() {
        return store.changes();
    }

    public static class TextFieldLabelItemImplBuilder {
        private final TextFieldLabelItemImpl item;

        private final PropertyValues editor;

        TextFieldLabelItemImplBuilder() {
            this.item = new TextFieldLabelItemImpl();
            // The builder takes one editor here and uses it for both setters and for build().
            this.editor = item.getEditor();
        }

        public TextFieldLabelItemImpl build() {
            // The default is written before commit, so a single commit carries label, text field
            // and isHidden together.
            item.applyDefaults(editor);
            editor.commit();
            return item;
        }

        public TextFieldLabelItemImpl.TextFieldLabelItemImplBuilder setLabel(final TextItem label) {
            editor.set(TextFieldLabelItemProperties.labelProperty, label);
            return this;
        }

        public TextFieldLabelItemImpl.TextFieldLabelItemImplBuilder setTextField(final EditTextStateModel textField) {
            editor.set(TextFieldLabelItemProperties.textFieldProperty, textField);
            return this;
        }
    }
}
