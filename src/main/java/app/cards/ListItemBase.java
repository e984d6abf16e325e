/*
 * Stores a list row's four values (name, image, date label, tap action) in a PropertyStore and
 * exposes them through the ListItem getters. Subclasses fill the values with the public setters,
 * which write straight to the store, and each write reaches data-binding callbacks through the
 * ObservableBinding built on the store's changes. Equality and hash code come from the store
 * alone.
 */
package app.cards;

import androidx.databinding.Observable;
import app.action.TapAction;
import app.binding.ObservableBinding;
import app.icon.IconModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.text2.TextItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;

public abstract class ListItemBase implements ListItem {
    private final PropertyStore store = new PropertyStore();
    /**
     * This must be declared after store, because initialisers run in declaration order and
     * getChanges() dereferences store.
     */
    private ObservableBinding binder = new ObservableBinding(this, getChanges());

    /**
     * The constructor is package-private, so subclasses have to live in this package.
     */
    ListItemBase() {
    }

    /**
     * Writes at once with no staging or commit step, unlike the card and list builders.
     */
    public <T> void setValue(PropertyKey<T> key, T value) {
        this.store.setValue(key, value);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binder.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binder.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public final void reset() {
        this.store.reset();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return this.store.observe(key);
    }

    @Override
    public TextItem getDateLabel() {
        return this.getValue(ListItemProperties.dateLabelProperty);
    }

    @Override
    public TapAction getTapAction() {
        return this.getValue(ListItemProperties.tapActionProperty);
    }

    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    @Override
    public final void detach() {
        this.store.detach();
    }

    /**
     * Any two ListItemBase subclasses with equal stores compare equal, even when their concrete
     * classes differ.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ListItemBase)) {
            return false;
        } else {
            ListItemBase listItem = (ListItemBase) other;
            return this.store.equals(listItem.store);
        }
    }

    @Override
    public IconModel getImage() {
        return this.getValue(ListItemProperties.imageProperty);
    }

    @Override
    public TextItem getName() {
        return this.getValue(ListItemProperties.nameProperty);
    }

    public <T> T getValue(PropertyKey<T> key) {
        return this.store.getValue(key);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    public SCRATCHObservable<ChangeEvent> getChanges() {
        return this.store.getChanges();
    }

    public void setDateLabel(TextItem dateLabel) {
        this.setValue(ListItemProperties.dateLabelProperty, dateLabel);
    }

    public void setImage(IconModel image) {
        this.setValue(ListItemProperties.imageProperty, image);
    }

    public void setName(TextItem name) {
        this.setValue(ListItemProperties.nameProperty, name);
    }

    public void setTapAction(TapAction tapAction) {
        this.setValue(ListItemProperties.tapActionProperty, tapAction);
    }
}
