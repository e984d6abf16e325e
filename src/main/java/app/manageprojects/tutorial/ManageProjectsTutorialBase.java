/*
 * Holds the tutorial screen's state in one PropertyStore and exposes it as an observable
 * data-binding source. Typed getters and setters for the toolbar, the instruction box and the
 * current step read and write the store through the keys in ManageProjectsTutorialBindings.
 * Android data-binding callbacks go to an ObservableBinding that is fed by the store's change
 * stream. Lifecycle calls such as release, cancel and detach are passed straight to the store.
 */
package app.manageprojects.tutorial;

import androidx.databinding.Observable;

import app.banner.InstructionBox;
import app.banner.RightButtonBannerContract;

import app.binding.ObservableBinding;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public abstract class ManageProjectsTutorialBase implements ManageProjectsTutorialState  {
    private final PropertyStore viewModel = new PropertyStore();

    /**
     * Must stay below viewModel: field initializers run in textual order, and createEvents calls
     * viewModel.changes(), so moving this line above would call it on a null store.
     */
    private ObservableBinding bindings = new ObservableBinding(this, createEvents());

    ManageProjectsTutorialBase() {
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        this.bindings.subscribe(onPropertyChangedCallback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        this.bindings.unsubscribe(onPropertyChangedCallback);
    }

    @Override
    public final void release() {
        viewModel.release();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> propertyKey) {
        return viewModel.observe(propertyKey);
    }

    @Override
    public synchronized void cancel() {
        viewModel.cancel();
    }

    @Override
    public final void detach() {
        viewModel.detach();
    }

    /**
     * Two instances are equal when their property stores are equal, and hashCode also delegates to
     * the store, which keeps the two consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof ManageProjectsTutorialBase) {
            ManageProjectsTutorialBase m = (ManageProjectsTutorialBase)o;
            return viewModel.equals(m.viewModel);
        } else {
            return false;
        }
    }

    public RightButtonBannerContract getToolbar() {
        return getValue(ManageProjectsTutorialBindings.TOOLBAR);
    }

    public InstructionBox getInstructions() {
        return getValue(ManageProjectsTutorialBindings.INSTRUCTIONS);
    }


    public <T> T getValue(PropertyKey<T> propertyKey) {
        return viewModel.readProperty(propertyKey);
    }

    @Override
    public int hashCode() {
        return viewModel.hashCode();
    }

    public SCRATCHObservable<ChangeEvent> createEvents() {
        return viewModel.changes();
    }

    public ManageProjectsTutorialStep getCurrentStep() {
        return getValue(ManageProjectsTutorialBindings.CURRENT_STEP);
    }

    public void setCurrentStep(ManageProjectsTutorialStep property) {
        setValue(ManageProjectsTutorialBindings.CURRENT_STEP, property);
    }

    public void setInstructions(InstructionBox property) {
        setValue(ManageProjectsTutorialBindings.INSTRUCTIONS, property);
    }

    public void setToolbar(RightButtonBannerContract property) {
        setValue(ManageProjectsTutorialBindings.TOOLBAR, property);
    }


    /**
     * Every typed setter above funnels through here, just as every typed getter funnels through
     * getValue.
     */
    public <T> void setValue(PropertyKey<T> propertyKey, T newValue) {
        viewModel.newState(propertyKey, newValue);
    }
}
