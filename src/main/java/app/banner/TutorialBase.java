/*
 * Abstract base for the tutorial view model. It keeps its toolbar, instruction box and overlay in
 * one PropertyStore, which the getters read and the setters replace. Store changes reach
 * data-binding callbacks through an ObservableBinding. A subclass drives the model by calling the
 * setters and by tying its subscriptions to the group returned by getStore.
 */
package app.banner;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public abstract class TutorialBase implements TutorialModel {

    /**
     * Must be initialized before the binder below, whose initializer calls changes() and so reads
     * this store.
     */
    private final PropertyStore store = new PropertyStore();
    private ObservableBinding binder = new ObservableBinding(this, changes());

    TutorialBase() {
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback observer) {
        binder.subscribe(observer);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback observer) {
        binder.unsubscribe(observer);
    }

    @Override
    public InstructionBox getInstructionBox() {
        return get(TutorialProperties.instructionBoxProperty);
    }

    @Override
    public final void attach() {
        store.attach();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> property) {
        return store.observe(property);
    }

    @Override
    public HoleConfig getOverlay() {
        return get(TutorialProperties.overlayProperty);
    }

    @Override
    public RightButtonBannerContract getTutorialToolbar() {
        return get(TutorialProperties.tutorialToolbarProperty);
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
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TutorialBase)) {
            return false;
        }
        // Equality is by store contents, matching hashCode, so two tutorials with equal properties
        // compare equal.
        return store.equals(((TutorialBase) obj).store);
    }

    public <T> T get(PropertyKey<T> property) {
        return store.get(property);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    public SCRATCHObservable<ChangeEvent> changes() {
        return store.changes();
    }

    /**
     * Replacing a property goes through the store, which publishes the change to observers and on
     * to bound views through the binder.
     */
    public <T> void set(PropertyKey<T> property, T value) {
        store.set(property, value);
    }

    public void setInstructionBox(InstructionBox instructionBox) {
        set(TutorialProperties.instructionBoxProperty, instructionBox);
    }

    public void setOverlay(HoleConfig overlay) {
        set(TutorialProperties.overlayProperty, overlay);
    }

    public void setTutorialToolbar(RightButtonBannerContract tutorialToolbar) {
        set(TutorialProperties.tutorialToolbarProperty, tutorialToolbar);
    }

    /**
     * TutorialPresenter passes the group returned here as the parent of every subscription it
     * makes.
     */
    public com.dralanor.scratch.core.event.CancellableGroup getStore() {
        return this.store.createCancellableGroup();
    }
}
