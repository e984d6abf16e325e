/*
 * Keeps a plan section's title, add-plan button, plan list, page control and hidden flag as keyed
 * entries in one property store, and routes every typed getter and setter through getProperty and
 * setProperty. Data-binding callbacks go to a binder built in the constructor from the store's
 * change observable. Reset, cancel and detach go straight to the store. Equality and hash code
 * come from the store alone.
 */
package app.floorplan;

import androidx.databinding.Observable;
import app.binding.ObservableBinding;
import app.button.ButtonModel;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import app.form.RangeFieldContract;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.text2.TextItem;

public abstract class BasePlanViewModel implements RoomDetailsContent {

    /**
     * Single source of every property value; because equals and hashCode read only this store, two
     * view models holding equal stores compare equal.
     */
    private final PropertyStore store = new PropertyStore();
    private ObservableBinding binder;

    /**
     * The store field is initialised before this body runs, so createObservable already has a
     * store to read; setters that subclass constructors call run after the binder exists.
     */
    BasePlanViewModel() {
        this.binder = new ObservableBinding(this, this.createObservable());
    }

    public void setPageControl(RangeFieldContract pageControl) {
        this.setProperty(PlanProperties.pageControl, pageControl);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binder.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binder.unsubscribe(callback);
    }

    public void setPlanContainer(PlanListContent panel) {
        this.setProperty(PlanProperties.planContainer, panel);
    }

    public void setTitle(TextItem text) {
        this.setProperty(PlanProperties.title, text);
    }

    /**
     * The key's type parameter fixes the value type, so for example PlanProperties.title only
     * accepts a TextItem.
     */
    public <T> void setProperty(PropertyKey<T> key, T value) {
        this.store.set(key, value);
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
    public PlanListContent getPlanList() {
        return this.getProperty(PlanProperties.planContainer);
    }

    @Override
    public ButtonModel getActionButton() {
        return this.getProperty(PlanProperties.createNewPlanButton);
    }

    /**
     * Synchronized on this instance; ProjectPlanPresenter overrides it, keeps the lock and calls
     * this first.
     */
    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    @Override
    public final void detach() {
        this.store.detach();
    }

    /**
     * Ignores the binder and any subclass fields, so instances of two different subclasses are
     * equal when their stores match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BasePlanViewModel)) {
            return false;
        }
        BasePlanViewModel basePlanViewModel = (BasePlanViewModel) o;
        return this.store.equals(basePlanViewModel.store);
    }

    /**
     * Reads the pageControl entry, the same value setPageControl writes.
     */
    @Override
    public RangeFieldContract getInfo() {
        return this.getProperty(PlanProperties.pageControl);
    }

    @Override
    public TextItem getTitle() {
        return this.getProperty(PlanProperties.title);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    /**
     * Returns the boxed Boolean exactly as it is held under hiddenProperty.
     */
    @Override
    public Boolean isHidden() {
        return this.getProperty(PlanProperties.hiddenProperty);
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return this.store.get(key);
    }

    public SCRATCHObservable<ChangeEvent> createObservable() {
        return this.store.createObservable();
    }

    public void setCreateNewPlanButton(ButtonModel button) {
        this.setProperty(PlanProperties.createNewPlanButton, button);
    }

    public void setIsHidden(Boolean isHidden) {
        this.setProperty(PlanProperties.hiddenProperty, isHidden);
    }
}
