/*
 * Holds the results section state (header label, item list and hidden flag) in a property store
 * whose change stream feeds an ObservableBinding for data-binding callbacks. Instances are made
 * through SearchResultsBuilder, which writes values into the store's PropertyValues bag, fills in
 * a default hidden flag when none was set, and commits the bag. After that, setHidden and
 * setItemList write to the store directly. Equality and hash code come from the store alone.
 */
package productsearch;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;
import util.MapBuilder;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;
import java.util.Map;

public class SearchResultsModel implements SearchResultsState {

private final PropertyStore store = new PropertyStore();
/**
 * Must stay below store, because observeProperties reads store while this field is initialized.
 */
private ObservableBinding bindings = new ObservableBinding(this, observeProperties());

SearchResultsModel() {
}

public static class SearchResultsBuilder {

    private final SearchResultsModel model = new SearchResultsModel();
    /**
     * Taken from the model when the builder is created, so every builder setter writes into that
     * one model's values until build commits them.
     */
    private final PropertyValues bag = model.getPropertyBag();

    SearchResultsBuilder() {
    }

    /**
     * Defaults are applied before commit, so the hidden flag is committed with the other values;
     * each call returns the same model instance.
     */
    public SearchResultsModel build() {
        model.initDefaults(bag);
        bag.commit();
        return model;
    }


    public SearchResultsBuilder setHeaderLabel(TextItem headerLabel) {
        bag.put(SearchResultsProperties.headerLabelProperty, headerLabel);
        return this;
    }

    public SearchResultsBuilder setHidden(Boolean isHidden) {
        bag.put(SearchResultsProperties.isHiddenProperty, isHidden);
        return this;
    }

    public SearchResultsBuilder setItemList(List<ProductItemModel> itemList) {
        bag.put(SearchResultsProperties.itemListProperty, itemList);
        return this;
    }
}

public static SearchResultsBuilder builder() {
    return new SearchResultsBuilder();
    }

public <T> void setProperty(PropertyKey<T> property, T value) {
    store.set(property, value);}

@Override public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
    bindings.addOnPropertyChangedCallback(listener);}

@Override public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
    bindings.removeOnPropertyChangedCallback(listener);}

/**
 * Synchronized on the model; returns the store's values, which the builder fills before build
 * commits them.
 */
public synchronized PropertyValues getPropertyBag() {
    return store.getValues();}

@Override public final void attach() {
    store.attach();}

@Override public <T> SCRATCHObservable<T> observe(PropertyKey<T> property) {
    return store.observe(property);}

@Override public synchronized void cancel() {
    store.cancel();}

@Override public final void detach() {
    store.detach();}

@Override public boolean equals(Object o) {
    if (this == o)
        return true;

    if (!(o instanceof SearchResultsModel))
        return false;

    SearchResultsModel other = (SearchResultsModel) o;
    return store.equals(other.store);
}

@Override public List<ProductItemModel> getItemList() {
    return getProperty(SearchResultsProperties.itemListProperty);
}

/**
 * Sets default values for properties that the builder did not set.
 */
public void initDefaults(PropertyValues bag) {
    // Only a missing hidden flag gets a default; an explicit true or false from the builder is
    // kept. The default is read by BooleanAttributeReader from a map whose value entry is
    // Boolean.FALSE.
    if (bag.get(SearchResultsProperties.isHiddenProperty) == null) {
        Map defaultValueData = MapBuilder.create().put("value", Boolean.FALSE).build();
        bag.put(SearchResultsProperties.isHiddenProperty, new BooleanAttributeReader().readValue(Boolean.class, defaultValueData));}
}

@Override public int hashCode() {
    return store.hashCode();
}

@Override public Boolean isHidden() {
    return getProperty(SearchResultsProperties.isHiddenProperty);
}

public <T> T getProperty(PropertyKey<T> property) {
    return store.get(property);}

@Override public TextItem getHeaderLabel() {
    return getProperty(SearchResultsProperties.headerLabelProperty);
}

public SCRATCHObservable<ChangeEvent> observeProperties() {
    return store.observeChanges();}

/**
 * Writes to the store directly, unlike the builder path; the key's setter name is setIsHidden, not
 * this method's name.
 */
public void setHidden(Boolean hidden) { setProperty(SearchResultsProperties.isHiddenProperty, hidden); }

public void setItemList(List<ProductItemModel> itemList) {
    setProperty(SearchResultsProperties.itemListProperty, itemList); }

}
