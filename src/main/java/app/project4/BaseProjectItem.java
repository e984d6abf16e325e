/*
 * Backs the project folder item view with one PropertyStore. Its typed getters and setters read
 * and write ProjectFolderProperties keys, and observe, clear, cancel and detach delegate to that
 * store. ObservableBinding connects the store's change observable to Android data-binding
 * callbacks, so data-binding listeners hear of changes as the store reports them. Equality and
 * hashing come from the store alone.
 */
package app.project4;

import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.form.TextFieldLabelItem;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.text2.TextItem;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

public abstract class BaseProjectItem implements ProjectItemView {
    private final PropertyStore bindings = new PropertyStore();
    /**
     * Depends on field order: bindings is already initialised when this initializer calls
     * createObservable. Declaring this field first would make createObservable dereference null.
     */
    private ObservableBinding databindingHelper = new ObservableBinding(this, this.createObservable());

    BaseProjectItem() {
    }

    public void setTitle(TextItem item) {
        setValue(ProjectFolderProperties.titleProperty, item);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        databindingHelper.addOnPropertyChangedCallback(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        databindingHelper.removeOnPropertyChangedCallback(listener);
    }

    /**
     * The primary button is the stored confirm button, and getSecondaryButton returns the stored
     * delete button.
     */
    @Override
    public ButtonModel getPrimaryButton() {
        return this.getValue(ProjectFolderProperties.confirmButtonProperty);
    }

    /**
     * Exposes the store's cancellable group so callers can attach their work to this item.
     */
    public CancellableGroup getBindings() {
        return this.bindings.getGroup();
    }

    public <T> void setValue(PropertyKey<T> key, T value) {
        this.bindings.set(key, value);
    }

    /**
     * Declared final, so subclasses cannot override it; clear, cancel and detach all work on the
     * same store.
     */
    @Override
    final public void clear() {
        this.bindings.clear();
    }

    public void setOnDismissListener(Runnable listener) {
        this.bindings.setOnDismissListener(listener);
    }

    public void setOnBackListener(Runnable listener) {
        this.bindings.setOnBackListener(listener);
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return this.bindings.observe(key);
    }

    /**
     * Synchronized on this item, unlike the other delegating methods.
     */
    @Override
    public synchronized void cancel() {
        this.bindings.cancel();
    }

    @Override
    final public void detach() {
        this.bindings.detach();
    }

    /**
     * Uses instanceof rather than the exact class, so two different subclasses of BaseProjectItem
     * with equal stores compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof BaseProjectItem))
            return false;

        final BaseProjectItem other = (BaseProjectItem) obj;
        return this.bindings.equals(other.bindings);
    }

    @Override
    public TextFieldLabelItem getName() {
        return this.getValue(ProjectFolderProperties.nameProperty);
    }

    @Override
    public TextItem getTitle() {
        return this.getValue(ProjectFolderProperties.titleProperty);
    }

    public <T> T getValue(PropertyKey<T> key) {
        return this.bindings.get(key);
    }

    /**
     * Computed from the store just as equals is, so equal items share a hash.
     */
    @Override
    public int hashCode() {
        return this.bindings.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return this.getValue(ProjectFolderProperties.isHiddenProperty);
    }

    public SCRATCHObservable<ChangeEvent> createObservable() {
        return this.bindings.createObservable();
    }

    @Override
    public ButtonModel getSecondaryButton() {
        return this.getValue(ProjectFolderProperties.deleteButtonProperty);
    }

    public void setConfirmButton(ButtonModel confirmButton) {
        this.setValue(ProjectFolderProperties.confirmButtonProperty, confirmButton);
    }

    public void setDeleteButton(ButtonModel deleteButton) {
        this.setValue(ProjectFolderProperties.deleteButtonProperty, deleteButton);
    }

    public void setName(TextFieldLabelItem name) {
        this.setValue(ProjectFolderProperties.nameProperty, name);
    }
}
