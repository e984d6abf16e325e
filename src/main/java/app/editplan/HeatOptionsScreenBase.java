/*
 * Stores every heat options component in one PropertyStore keyed by HeatOptionsProperties, with
 * typed getters and setters that the presenter subclass uses to build and update the form. Android
 * data-binding callbacks go through an ObservableBinding fed by the store's change events.
 * Observation, the subscription group, the back and dismiss listeners and the cancel, release and
 * detach calls all delegate to that same store, as do equality and hashing.
 */
package app.editplan;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import androidx.databinding.Observable;
import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.infotip.TextFieldContent;
import app.text2.TextItem;
import app.button.ButtonModel;
import app.icon.IconModel;

public abstract class HeatOptionsScreenBase implements HeatOptionsScreen {
    /**
     * Created once in the constructor from getEvents and shared by both callback registration
     * methods.
     */
    private ObservableBinding binder;

    /**
     * Every typed setter writes here and every typed getter reads here.
     */
    private final PropertyStore store = new PropertyStore();

    /**
     * Package-private, so only classes in this package can extend it. The store initializer runs
     * before this body, which lets getEvents use the store here.
     */
    HeatOptionsScreenBase() {
        this.binder = new ObservableBinding(this, getEvents());
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binder.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binder.removeOnPropertyChangedCallback(callback);
    }

    public void setDescription(final TextItem value) {
        this.setProperty(HeatOptionsProperties.descriptionProperty, value);
    }

    public void setTiledItem(final ObjectItemView value) {
        this.setProperty(HeatOptionsProperties.tiledItemProperty, value);
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return store.observeProperty(key);
    }

    /**
     * The group with which the presenter registers its clearance text and object lookup
     * subscriptions.
     */
    public com.dralanor.scratch.core.event.CancellableGroup getSubscriptions() {
        return store.getSubscriptions();
    }

    public void setTitle(final TextItem value) {
        this.setProperty(HeatOptionsProperties.titleProperty, value);
    }

    public void setClearanceValue(final TextFieldContent value) {
        this.setProperty(HeatOptionsProperties.clearanceValueProperty, value);
    }

    public void setHeatedItem(final ObjectItemView value) {
        this.setProperty(HeatOptionsProperties.heatedItemProperty, value);
    }

    public void setConfirmButton(final ButtonModel value) {
        this.setProperty(HeatOptionsProperties.confirmButtonProperty, value);
    }

    public void setWarningLabel(final TextItem value) {
        this.setProperty(HeatOptionsProperties.warningLabelProperty, value);
    }

    public void setClearanceLabel(final TextItem value) {
        this.setProperty(HeatOptionsProperties.clearanceLabelProperty, value);
    }

    public void setWarningIcon(final IconModel value) {
        this.setProperty(HeatOptionsProperties.warningIconProperty, value);
    }

    /**
     * Synchronized, so concurrent cancel calls on one screen run one at a time.
     */
    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    /**
     * The store keeps the back and dismiss listeners, not this class.
     */
    public void setOnDismissListener(Runnable listener) {
        this.store.setOnDismissListener(listener);
    }

    @Override
    public final void release() {
        this.store.release();
    }

    @Override
    public final void detach() {
        this.store.detach();
    }

    public void setOnBackListener(Runnable listener) {
        this.store.setOnBackListener(listener);
    }

    /**
     * Screens compare equal only through PropertyStore.equals on their stores; hashCode uses the
     * same store, so equal screens hash alike.
     */
    @Override
    public boolean equals(Object anObject) {
        if (this == anObject) {
            return true;
        }
        if (!(anObject instanceof HeatOptionsScreenBase)) {
            return false;
        }
        HeatOptionsScreenBase another = (HeatOptionsScreenBase) anObject;
        return store.equals(another.store);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return store.get(key);
    }

    /**
     * Every typed setter funnels into this call; the key's type parameter keeps each value matched
     * to its property type.
     */
    public <T> void setProperty(PropertyKey<T> key, T value) {
        this.store.set(key, value);
    }

    /**
     * The constructor calls this to feed the binder.
     */
    public SCRATCHObservable<ChangeEvent> getEvents() {
        return this.store.createObservable();
    }

    @Override
    public TextItem getTitle() {
        return getProperty(HeatOptionsProperties.titleProperty);
    }

    @Override
    public ObjectItemView getHeatedItem() {
        return getProperty(HeatOptionsProperties.heatedItemProperty);
    }

    @Override
    public TextItem getWarningLabel() {
        return getProperty(HeatOptionsProperties.warningLabelProperty);
    }

    @Override
    public ObjectItemView getTiledItem() {
        return getProperty(HeatOptionsProperties.tiledItemProperty);
    }

    @Override
    public IconModel getWarningIcon() {
        return getProperty(HeatOptionsProperties.warningIconProperty);
    }

    @Override
    public Boolean isHidden() {
        return getProperty(HeatOptionsProperties.hiddenProperty);
    }

    @Override
    public TextFieldContent getClearanceValue() {
        return getProperty(HeatOptionsProperties.clearanceValueProperty);
    }

    @Override
    public TextItem getDescription() {
        return getProperty(HeatOptionsProperties.descriptionProperty);
    }

    @Override
    public TextItem getClearanceLabel() {
        return getProperty(HeatOptionsProperties.clearanceLabelProperty);
    }

    @Override
    public ButtonModel getConfirmButton() {
        return getProperty(HeatOptionsProperties.confirmButtonProperty);
    }
}
