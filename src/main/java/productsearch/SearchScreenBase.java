/*
 * Stores the screen-level models (toolbar, empty view, loading indicator and results section) in a
 * property store keyed by SearchViewProperties, with typed getters and Property-suffixed setters
 * over it. Its ObservableBinding turns store changes into data-binding callbacks. The store also
 * supplies the scheduler that SearchScreenImpl gives its presenter, and it holds the dismiss and
 * back listeners; attach, detach and cancel are forwarded to it. Equality and hash code come from
 * the store alone.
 */
package productsearch;

import app.binding.ObservableBinding;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionItem;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;
import searchtoolbar.SearchToolbarViewModel;

public abstract class SearchScreenBase implements SearchScreen {

private final PropertyStore store = new PropertyStore();
/**
 * Initialized after store, because observeProperties reads it.
 */
private ObservableBinding bindings = new ObservableBinding(this, observeProperties());

SearchScreenBase() {
}

/**
 * SearchScreenImpl's SearchHost setters, such as setSearchResults, delegate to these
 * Property-suffixed setters.
 */
public void setSearchResultsProperty(SearchResultsState searchResults) {
    setProperty(SearchViewProperties.searchResultsProperty, searchResults); }

@Override public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
    bindings.addOnPropertyChangedCallback(listener);}

@Override public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
    bindings.removeOnPropertyChangedCallback(listener);}

@Override public SearchToolbarViewModel getSearchToolbar() {
    return getProperty(SearchViewProperties.searchToolbarProperty);
}

public void setSearchToolbarProperty(SearchToolbarViewModel searchToolbar) {
    setProperty(SearchViewProperties.searchToolbarProperty, searchToolbar); }

@Override public SearchResultsState getSearchResults() {
    return getProperty(SearchViewProperties.searchResultsProperty);
}

@Override public final void attach() {
    store.attach();}

@Override public <T> SCRATCHObservable<T> observe(PropertyKey<T> property) {
    return store.observe(property);}

/**
 * Scheduler owned by the store; SearchScreenImpl hands it to the presenter, which passes it to
 * each ValidatedChildEvent it subscribes.
 */
public CancellableGroup getScheduler() {
    return store.getScheduler();}

public <T> T getProperty(PropertyKey<T> property) {
    return store.get(property);}

@Override public ImageLabelActionItem getEmptyViewModel() {
    return getProperty(SearchViewProperties.emptyViewModelProperty);
}

public <T> void setProperty(PropertyKey<T> property, T value) {
    store.set(property, value);}

@Override public synchronized void cancel() {
    store.cancel();}

/**
 * The dismiss and back listeners are kept by the store, not by this class.
 */
public void setOnDismissListener(Runnable listener) {
    store.setOnDismissListener(listener);}

@Override public final void detach() {
    store.detach();}

public void setOnBackListener(Runnable listener) {
    store.setOnBackListener(listener);}

@Override public boolean equals(Object o) {
    if (this == o)
        return true;

    // Uses instanceof, so subclass instances with equal stores compare equal, consistent with
    // hashCode.
    if (!(o instanceof SearchScreenBase))
        return false;

    SearchScreenBase other = (SearchScreenBase) o;
    return store.equals(other.store);
}

@Override public HiddenToggleItem getLoadingIndicator() {
    return getProperty(SearchViewProperties.loadingIndicatorProperty);
}

@Override public int hashCode() {
    return store.hashCode();
}

public SCRATCHObservable<ChangeEvent> observeProperties() {
    return store.observeChanges();}

public void setEmptyViewModelProperty(ImageLabelActionItem emptyViewModel) {
    setProperty(SearchViewProperties.emptyViewModelProperty, emptyViewModel); }

public void setLoadingIndicatorProperty(HiddenToggleItem loadingIndicator) {
    setProperty(SearchViewProperties.loadingIndicatorProperty, loadingIndicator); }

}
