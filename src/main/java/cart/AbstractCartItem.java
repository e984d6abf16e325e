/*
 * Base cart line item that keeps every field in one PropertyStore, keyed by the typed keys in
 * CartItemProperties, instead of in separate fields. Each getter and setter goes through
 * getProperty or setProperty. The same store feeds an ObservableBinding so data-binding callbacks
 * follow its changes, and observe exposes a stream for a single property. Lifecycle calls (cancel,
 * detach, dispose) and equality are delegated to the store, so two items compare by their stored
 * values.
 */
package cart;

import app.binding.ObservableBinding;
import app.binding.model.Hidable;
import app.form.TextImageView;
import app.text2.TextItem;
import app.ui3.IconItem;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import app.action.TapAction;
import app.icon.IconModel;

public abstract class AbstractCartItem implements CartItem {
    private final PropertyStore propertyStore = new PropertyStore();
    /**
     * Must stay declared after propertyStore: field initializers run in order, and
     * createChangeEvents reads propertyStore, which would still be null if this field came first.
     */
    private ObservableBinding observer = new ObservableBinding(this, createChangeEvents());

    AbstractCartItem() {
    }

    public void setName(TextItem name) {
        setProperty(CartItemProperties.NAME, name);
    }

    @Override
    public TextItem getTotalPrice() {
        return getProperty(CartItemProperties.TOTAL_PRICE);
    }

    @Override
    public IconModel getSelectionMarkImageView() {
        return getProperty(CartItemProperties.SELECTION_MARK_IMAGE_VIEW);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        this.observer.addOnPropertyChangedCallback(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        this.observer.removeOnPropertyChangedCallback(listener);
    }

    public void setSelectionMarkImageView(IconModel selectionMarkImageView) {
        setProperty(CartItemProperties.SELECTION_MARK_IMAGE_VIEW, selectionMarkImageView);
    }

    public void setShowerCableLabel(TextImageView showerCableLabel) {
        setProperty(CartItemProperties.SHOWER_CABLE_LABEL, showerCableLabel);
    }

    public void setTapAction(TapAction tapAction) {
        setProperty(CartItemProperties.TAP_ACTION, tapAction);
    }

    public void setTotalPrice(TextItem totalPrice) {
        setProperty(CartItemProperties.TOTAL_PRICE, totalPrice);
    }

    public void setUnitPrice(TextItem unitPrice) {
        setProperty(CartItemProperties.UNIT_PRICE, unitPrice);
    }

    @Override
    public final void dispose() {
        // Final, so a subclass cannot replace the release of the store that backs both the getters
        // and the binding observer.
        this.propertyStore.dispose();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> property) {
        return this.propertyStore.observe(property);
    }

    public void setUnselectedView(Hidable unselectedView) {
        setProperty(CartItemProperties.UNSELECTED_VIEW, unselectedView);
    }

    /**
     * The key's type parameter ties the value type to the key; for example,
     * setProperty(CartItemProperties.COUNT, text) only compiles when text is a TextItem.
     */
    public <T> void setProperty(PropertyKey<T> property, T value) {
        this.propertyStore.set(property, value);
    }

    @Override
    public TapAction getTapAction() {
        return getProperty(CartItemProperties.TAP_ACTION);
    }

    @Override
    public TextItem getUnitPrice() {
        return getProperty(CartItemProperties.UNIT_PRICE);
    }

    @Override
    public synchronized void cancel() {
        this.propertyStore.cancel();
    }

    @Override
    public final void detach() {
        this.propertyStore.detach();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Accepts any AbstractCartItem subclass, so two items of different concrete types are
        // equal when their stores are equal; isSamePage in a subclass can be stricter.
        if (!(o instanceof AbstractCartItem)) {
            return false;
        }
        AbstractCartItem that = (AbstractCartItem) o;
        return this.propertyStore.equals(that.propertyStore);
    }

    @Override
    public TextItem getCode() {
        return getProperty(CartItemProperties.CODE);
    }

    @Override
    public TextItem getCount() {
        return getProperty(CartItemProperties.COUNT);
    }

    @Override
    public IconItem getImage() {
        return getProperty(CartItemProperties.IMAGE);
    }

    @Override
    public TextItem getName() {
        return getProperty(CartItemProperties.NAME);
    }

    public <T> T getProperty(PropertyKey<T> property) {
        return this.propertyStore.get(property);
    }

    /**
     * Hashes the store, matching equals, so equal items produce equal hash codes.
     */
    @Override
    public int hashCode() {
        return this.propertyStore.hashCode();
    }

    @Override
    public Boolean isSelected() {
        return getProperty(CartItemProperties.IS_SELECTED);
    }

    /**
     * Called from the observer field's initializer during construction, so an override in a
     * subclass would run before that subclass's own fields are set.
     */
    public SCRATCHObservable<ChangeEvent> createChangeEvents() {
        return this.propertyStore.createChangeEvents();
    }

    public void setCode(TextItem code) {
        setProperty(CartItemProperties.CODE, code);
    }

    @Override
    public TextImageView getShowerCableLabel() {
        return getProperty(CartItemProperties.SHOWER_CABLE_LABEL);
    }

    public void setCount(TextItem count) {
        setProperty(CartItemProperties.COUNT, count);
    }

    public void setImage(IconItem image) {
        setProperty(CartItemProperties.IMAGE, image);
    }

    @Override
    public Hidable getUnselectedView() {
        return getProperty(CartItemProperties.UNSELECTED_VIEW);
    }

    public void setIsSelected(Boolean selected) {
        setProperty(CartItemProperties.IS_SELECTED, selected);
    }
}
