/*
 * Holds the shared state of an area card in a property store keyed by AreaProperties, with typed
 * getters and setters for the header, state, edit-dimensions label and tap action. Every setter
 * goes through setProperty into the store, and every getter reads through getValue. The
 * constructor creates the store first and then an ObservableBinding over the store's change
 * stream, and callbacks added or removed here go to that binding. Equality, hash code and the
 * dispose, cancel and detach calls all delegate to the store.
 */
package app.floorplan;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import app.action.TapAction;
import app.text2.TextItem;
import app.heating.area.HeatingAreas;

public abstract class AbstractAreaContent implements AreaContent {
    // Property store
    private final PropertyStore store;

    // Observable binding
    private ObservableBinding binder;

    /**
     * The store must be assigned before the binding, because createObservable reads this.store;
     * with the two lines swapped it would read a null store.
     */
    AbstractAreaContent() {
        this.store = new PropertyStore();
        this.binder = new ObservableBinding(this, createObservable());
    }

    /**
     * Writes go straight to the store, whose change stream is the one handed to the binding in the
     * constructor.
     */
    public <T> void setProperty(PropertyKey<T> propertyKey, T property2) {
        this.store.set(propertyKey, property2);
    }

    @Override
    public TextItem getEditDimensionsLabel() {
        return getValue(AreaProperties.editDimensionsLabel);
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
    public final void dispose() {
        this.store.dispose();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> property) {
        return this.store.observe(property);
    }

    @Override
    public TapAction getTapAction() {
        return getValue(AreaProperties.tapAction);
    }

    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    @Override
    public HeatingAreas getAreaHeader() {
        return getValue(AreaProperties.areaHeader);
    }

    @Override
    public final void detach() {
        this.store.detach();
    }

    /**
     * Identity matches at once; otherwise any AbstractAreaContent subclass with an equal store
     * matches, so a FloorPlanArea and a ProjectArea whose stores are equal compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AbstractAreaContent)) return false;
        final AbstractAreaContent other = (AbstractAreaContent) o;

        return this.store.equals(other.store);
    }

    @Override
    public AreaState getState() {
        return getValue(AreaProperties.state);
    }

    /**
     * Returns what the store holds for the key, typed by the key's parameter so call sites need no
     * cast.
     */
    public <T> T getValue(PropertyKey<T> propertyKey) {
        return this.store.get(propertyKey);
    }

    /**
     * Hashes the same store that equals compares, which keeps the two consistent.
     */
    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    public SCRATCHObservable<ChangeEvent> createObservable() {
        return this.store.observeChanges();
    }

    public void setAreaHeader(HeatingAreas areaHeader) {
        setProperty(AreaProperties.areaHeader, areaHeader);
    }

    public void setEditDimensionsLabel(TextItem editDimensionsLabel) {
        setProperty(AreaProperties.editDimensionsLabel, editDimensionsLabel);
    }

    public void setState(AreaState state) {
        setProperty(AreaProperties.state, state);
    }

    public void setTapAction(TapAction tapAction) {
        setProperty(AreaProperties.tapAction, tapAction);
    }
}
