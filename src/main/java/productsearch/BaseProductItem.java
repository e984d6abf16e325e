/*
 * Holds the display state of one product row in a property store keyed by the constants in
 * ProductItemProperties, and every typed getter and setter goes through getProperty and
 * setProperty on that store. An ObservableBinding is built over the store's change stream, so
 * data-binding callbacks added with addOnPropertyChangedCallback are driven by store writes. The
 * attach, detach and cancel calls are forwarded to the store. Equality and hash code come from the
 * store alone.
 */
package productsearch;

import app.action.TapAction;
import app.binding.ObservableBinding;
import app.icon.IconModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.text2.TextItem;
import app.ui3.IconItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;

public abstract class BaseProductItem implements ProductItemModel {

private final PropertyStore store = new PropertyStore();
/**
 * Must stay declared below store: this initializer calls observeProperties, which reads store, and
 * field initializers run in textual order, so store would still be null here if it came later.
 */
private ObservableBinding bindings = new ObservableBinding(this, observeProperties());

BaseProductItem() {
}

public void setSelectionIcon(IconModel selectionIcon) {
    setProperty(ProductItemProperties.selectionIconProperty, selectionIcon); }

@Override public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
    bindings.addOnPropertyChangedCallback(listener);}

@Override public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
    bindings.removeOnPropertyChangedCallback(listener);}

public void setSku(TextItem sku) {
    setProperty(ProductItemProperties.skuProperty, sku); }

public void setTapAction(TapAction tapAction) {
    setProperty(ProductItemProperties.tapActionProperty, tapAction); }

/**
 * Generic setter that each typed setter delegates to; the PropertyKey type parameter ties the
 * value type to the key at compile time, so a key cannot be given a value of the wrong type.
 */
public <T> void setProperty(PropertyKey<T> property, T value) {
    store.set(property, value);}

@Override public final void attach() {
    store.attach();}

@Override public <T> SCRATCHObservable<T> observe(PropertyKey<T> property) {
    return store.observe(property);}

@Override public TextItem getInfo() {
    return getProperty(ProductItemProperties.infoProperty);
}

@Override public IconModel getSelectionIcon() {
    return getProperty(ProductItemProperties.selectionIconProperty);
}

@Override public TapAction getTapAction() {
    return getProperty(ProductItemProperties.tapActionProperty);
}

@Override public synchronized void cancel() {
    store.cancel();}

@Override public final void detach() {
    store.detach();}

@Override public boolean equals(Object o) {
    if (this == o)
        return true;

    // Uses instanceof rather than a class check, so instances of different subclasses with equal
    // stores compare equal, which matches hashCode also using only the store.
    if (!(o instanceof BaseProductItem))
        return false;

    BaseProductItem other = (BaseProductItem) o;
    return store.equals(other.store);
}

@Override public IconItem getImage() {
    return getProperty(ProductItemProperties.imageProperty);
}

@Override public TextItem getName() {
    return getProperty(ProductItemProperties.nameProperty);
}

/**
 * Generic getter behind every typed getter; the key's type parameter fixes the return type, so
 * callers need no cast.
 */
public <T> T getProperty(PropertyKey<T> property) {
    return store.get(property);}

@Override public int hashCode() {
    return store.hashCode();
}

@Override public TextItem getSku() {
    return getProperty(ProductItemProperties.skuProperty);
}

@Override public Boolean isSelected() {
    return getProperty(ProductItemProperties.isSelectedProperty);
}

/**
 * Change stream of the whole store; the bindings field is built from it when the object is
 * created.
 */
public SCRATCHObservable<ChangeEvent> observeProperties() {
    return store.observeChanges();}

public void setImage(IconItem image) {
    setProperty(ProductItemProperties.imageProperty, image); }

public void setInfo(TextItem info) {
    setProperty(ProductItemProperties.infoProperty, info); }

public void setIsSelected(Boolean isSelected) {
    setProperty(ProductItemProperties.isSelectedProperty, isSelected); }

public void setName(TextItem name) {
    setProperty(ProductItemProperties.nameProperty, name); }

}
