/*
 * Backs a card view model with a PropertyStore. Each getter and setter reads or writes one
 * CardBindings key in that store. The store's change stream feeds an ObservableBinding, which
 * relays updates to data-binding callbacks. Lifecycle calls and equality delegate to the same
 * store.
 */
package app.dialog2;

import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.text2.TextItem;
import app.button.ButtonModel;
import app.icon.IconModel;
import com.dralanor.scratch.core.event.SCRATCHObservable;

public abstract class BaseCard implements CardView2 {
    /**
     * Holds every card value. It is declared above the initializer block so that it already exists
     * when that block calls createObservable.
     */
    private final PropertyStore store = new PropertyStore();
    private ObservableBinding binder;

    {
        // Runs before any constructor body, including a subclass's. An override of
        // createObservable would run here, before the subclass's own fields are set.
        this.binder = new ObservableBinding(this, this.createObservable());
    }

    BaseCard() {
    }

    /**
     * Writes any key, including one with no dedicated setter such as the hidden flag. Subscribers
     * learn of the write through the store's change stream.
     */
    public <T> void setValue(final PropertyKey<T> propertyKey, final T t) {
        this.store.put(propertyKey, t);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        // The binder holds the callbacks, not the store, and feeds them events taken from
        // createObservable.
        this.binder.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        this.binder.unsubscribe(callback);
    }

    @Override
    public final void release() {
        this.store.release();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(final PropertyKey<T> propertyKey) {
        return this.store.observe(propertyKey);
    }

    /**
     * Unlike release and detach, cancel is not final, and it holds this object's monitor while the
     * store cancels.
     */
    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    @Override
    public final void detach() {
        this.store.detach();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Any BaseCard subclass passes this check, so two different subclasses with equal stores
        // compare equal. hashCode uses the same store, which keeps the two methods consistent.
        if (!(o instanceof BaseCard)) {
            return false;
        }
        final BaseCard baseCard = (BaseCard)o;
        return this.store.equals(baseCard.store);
    }

    @Override
    public ButtonModel getCloseButton() {
        return this.getValue(CardBindings.closeButton);
    }

    @Override
    public TextItem getLabel() {
        return this.getValue(CardBindings.label);
    }

    public <T> T getValue(final PropertyKey<T> propertyKey) {
        return this.store.get(propertyKey);
    }

    @Override
    public ButtonModel getActionButton() {
        return this.getValue(CardBindings.actionButton);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return this.getValue(CardBindings.hiddenFlag);
    }

    /**
     * The binder takes this stream once, during construction. Later calls do not rewire it.
     */
    public SCRATCHObservable<ChangeEvent> createObservable() {
        return this.store.changes();
    }

    public void setActionButton(final ButtonModel buttonModel) {
        this.setValue(CardBindings.actionButton, buttonModel);
    }

    @Override
    public IconModel getImageView() {
        return this.getValue(CardBindings.imageView);
    }

    public void setCloseButton(final ButtonModel buttonModel) {
        this.setValue(CardBindings.closeButton, buttonModel);
    }

    public void setImageView(final IconModel iconModel) {
        this.setValue(CardBindings.imageView, iconModel);
    }

    public void setLabel(final TextItem textItem) {
        this.setValue(CardBindings.label, textItem);
    }
}
