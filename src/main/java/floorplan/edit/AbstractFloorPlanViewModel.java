/*
 * Holds the floor plan screen's state in one PropertyStore keyed by the FloorPlanProperties
 * constants, and each typed setter and getter goes through setProperty and getProperty. The
 * store's change stream feeds an ObservableBinding, and that binding is how data-binding callbacks
 * registered here learn of changes. Lifecycle calls (reset, cancel, detach) go straight to the
 * store. Equality and hash code depend only on the store's contents.
 */
package floorplan.edit;

import app.binding.ObservableBinding;
import app.button.ButtonModel;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

public abstract class AbstractFloorPlanViewModel implements FloorPlanViewModel {
    private final PropertyStore store = new PropertyStore();
    /**
     * This must stay after store because its initializer calls getChangeObservable(), which reads
     * store. Java runs field initializers in textual order, so moving this line above store would
     * reach a null store.
     */
    private ObservableBinding dataBinding = new ObservableBinding(this, getChangeObservable());

    /**
     * The constructor is package-private, so only classes in floorplan.edit can subclass this
     * model.
     */
    AbstractFloorPlanViewModel() {
    }

    public void setObjectSizeControlViewModel(ObjectSizeControlViewModel m) {
        setProperty(FloorPlanProperties.objectSizeControlViewModel, m);
    }

    @Override
    public ObjectSizeControlViewModel getObjectSizeControlViewModel() {
        return getProperty(FloorPlanProperties.objectSizeControlViewModel);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback cb) {
        // Callbacks attach to the binding rather than the store, and they fire for the changes the
        // binding relays from the store's change stream.
        dataBinding.subscribe(cb);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback cb) {
        dataBinding.unsubscribe(cb);
    }

    public void setRotationControlViewModel(DegreesControls m) {
        setProperty(FloorPlanProperties.rotationControlViewModel, m);
    }

    public void setWallSizeControlViewModel(KeepProportionsControls m) {
        setProperty(FloorPlanProperties.wallSizeControlViewModel, m);
    }

    /**
     * Every typed setter uses this entry point, and the key's type parameter makes the compiler
     * check that the value matches the property's declared type.
     */
    public <T> void setProperty(PropertyKey<T> key, T value) {
        store.set(key, value);
    }

    @Override
    public DirectionToggleControls getDoorDirectionControlViewModel() {
        return getProperty(FloorPlanProperties.doorDirectionControlViewModel);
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
    public KeepProportionsControls getWallSizeControlViewModel() {
        return getProperty(FloorPlanProperties.wallSizeControlViewModel);
    }

    @Override
    public DegreesControls getRotationControlViewModel() {
        return getProperty(FloorPlanProperties.rotationControlViewModel);
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    @Override
    public final void detach() {
        store.detach();
    }

    /**
     * Two instances of any subclasses are equal when their stores are equal. Fields outside the
     * store, such as a subclass's drawing controller, play no part in the comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }
        if(!(obj instanceof AbstractFloorPlanViewModel)) {
            return false;
        }
        AbstractFloorPlanViewModel oobj = ((AbstractFloorPlanViewModel) obj);
        return store.equals(oobj.store);
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return store.get(key);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return (getProperty(FloorPlanProperties.hidden));
    }

    public SCRATCHObservable<ChangeEvent> getChangeObservable() {
        return store.getChanges();
    }

    @Override
    public ActionButtonsView getMainEditTools() {
        return (getProperty(FloorPlanProperties.mainEditTools));
    }

    public void setDoorDirectionControlViewModel(DirectionToggleControls m) {
        setProperty(FloorPlanProperties.doorDirectionControlViewModel, m);
    }

    @Override
    public ButtonModel getHelpButton() {
        return (getProperty(FloorPlanProperties.helpButton));
    }

    public void setEditFloorPlanToolsState(EditMode s) {
        setProperty(FloorPlanProperties.editFloorPlanToolsState, s);
    }

    public void setHelpButton(ButtonModel m) {
        setProperty(FloorPlanProperties.helpButton, m);
    }

    public void setMainEditTools(ActionButtonsView t) {
        setProperty(FloorPlanProperties.mainEditTools, t);
    }

}
