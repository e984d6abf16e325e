/*
 * Backs the object size panel with a PropertyStore keyed by MeasureEditorProperties. Reads go
 * through getProperty. Writes go through an Editor obtained from edit(), whose setters put values
 * on the store's PropertyValues and whose apply() commits them. Store changes reach data-binding
 * callbacks through an ObservableBinding, and lifecycle calls, equality and hash code defer to the
 * store as in the floor plan model.
 */
package floorplan.edit;

import app.binding.ObservableBinding;
import app.button.ButtonModel;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;
import app.icon.IconModel;
import app.infotip.TextFieldContent;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;

public class ObjectSizeControlViewModelImpl implements ObjectSizeControlViewModel {
    private final PropertyStore store = new PropertyStore();
    /**
     * This must stay after store: its initializer calls getChangeObservable(), which reads store,
     * and field initializers run in textual order.
     */
    private ObservableBinding dataBinding = new ObservableBinding(this, getChangeObservable());

    /**
     * The constructor is package-private, so instances are created only within floorplan.edit.
     */
    ObjectSizeControlViewModelImpl() {
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback cb) {
        dataBinding.subscribe(cb);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback cb) {
        dataBinding.unsubscribe(cb);
    }

    @Override
    public TextFieldContent getWidth() {
        // Each getter reads the same key that the Editor setter of the same name writes, so a
        // value set with setWidth and applied is visible through getWidth.
        return (getProperty(MeasureEditorProperties.lengthAdjustmentValue));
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
    public ButtonModel getHelpButton() {
        return (getProperty(MeasureEditorProperties.lockRatioToggle));
    }

    @Override
    public TextFieldContent getHeight() {
        return (getProperty(MeasureEditorProperties.widthValue));
    }

    /**
     * This method and createEditor are both synchronized, so cancelling the store and opening an
     * editor cannot interleave on the same instance.
     */
    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    @Override
    public final void detach() {
        store.detach();
    }

    /**
     * Equality and hash code follow the store's contents, so two panels holding equal values
     * compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }
        if(!(obj instanceof ObjectSizeControlViewModelImpl)) {
            return false;
        }
        ObjectSizeControlViewModelImpl oobj = ((ObjectSizeControlViewModelImpl) obj);
        return store.equals(oobj.store);
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return store.get(key);
    }

    @Override
    public IconModel getPrimaryOption() {
        return (getProperty(MeasureEditorProperties.widthIcon));
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return (getProperty(MeasureEditorProperties.hidden));
    }

    public SCRATCHObservable<ChangeEvent> getChangeObservable() {
        return store.getChanges();
    }

    /**
     * Each call opens a separate editor, and the values put through it are committed by apply().
     * Example: edit().setWidth(w).setHeight(h).apply().
     */
    public Editor edit() {
        return new Editor(createEditor());
    }

    @Override
    public TextItem getTertiaryOption() {
        return (getProperty(MeasureEditorProperties.widthInfoLabel));
    }

    @Override
    public IconModel getSecondaryOption() {
        return (getProperty(MeasureEditorProperties.lengthIcon));
    }

    @Override
    public TextFieldContent getDepth() {
        return (getProperty(MeasureEditorProperties.widthAdjustmentValue));
    }

    @Override
    public TextItem getQuaternaryOption() {
        return (getProperty(MeasureEditorProperties.lengthInfoLabel));
    }

    /**
     * Exposes the store's event group as a CancellableGroup tied to this model's store.
     */
    public CancellableGroup getEvents() {
        return store.getEventGroup();
    }

    @Override
    public TextFieldContent getThickness() {
        return (getProperty(MeasureEditorProperties.lengthValue));
    }

    public synchronized PropertyValues createEditor() {
        return this.store.edit();
    }

    /**
     * A fluent writer over one PropertyValues: each setter returns this so calls can chain, and
     * apply() calls commit on the collected values.
     */
    public static class Editor {
        private final PropertyValues editor;

        /**
         * Package-private; callers obtain an Editor through edit().
         */
        Editor(PropertyValues e) {
            editor = e;
        }

        public void apply() {
            // Call this once the setters are done, because the setters only put values on the
            // PropertyValues.
            editor.commit();
        }

        public ObjectSizeControlViewModelImpl.Editor setWidth(TextFieldContent value) {
            editor.put(MeasureEditorProperties.lengthAdjustmentValue, value);
            return this;
        }
        public ObjectSizeControlViewModelImpl.Editor setSecondaryOption(IconModel value) {
            editor.put(MeasureEditorProperties.lengthIcon, value);
            return this;
        }
        public ObjectSizeControlViewModelImpl.Editor setQuaternaryOption(TextItem value) {
            editor.put(MeasureEditorProperties.lengthInfoLabel, value);
            return this;
        }
        public ObjectSizeControlViewModelImpl.Editor setThickness(TextFieldContent value) {
            editor.put(MeasureEditorProperties.lengthValue, value);
            return this;
        }
        public ObjectSizeControlViewModelImpl.Editor setHelpButton(ButtonModel value) {
            // Writes lockRatioToggle, the key that getHelpButton reads, so the help button
            // round-trips under that key.
            editor.put(MeasureEditorProperties.lockRatioToggle, value);
            return this;
        }
        public ObjectSizeControlViewModelImpl.Editor setDepth(TextFieldContent value) {
            editor.put(MeasureEditorProperties.widthAdjustmentValue, value);
            return this;
        }
        public ObjectSizeControlViewModelImpl.Editor setPrimaryOption(IconModel value) {
            editor.put(MeasureEditorProperties.widthIcon, value);
            return this;
        }
        public ObjectSizeControlViewModelImpl.Editor setTertiaryOption(TextItem value) {
            editor.put(MeasureEditorProperties.widthInfoLabel, value);
            return this;
        }
        public ObjectSizeControlViewModelImpl.Editor setHeight(TextFieldContent value) {
            editor.put(MeasureEditorProperties.widthValue, value);
            return this;
        }
    }

}
