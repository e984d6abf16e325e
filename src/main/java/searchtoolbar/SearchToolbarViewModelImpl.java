/*
 * Stores the toolbar's three child models in a PropertyStore keyed by the SearchToolbarBindings
 * constants and exposes them through typed getters and setters. Lifecycle calls (attach, detach,
 * cancel), observation and the event group all pass straight to that store. Data-binding callbacks
 * go to an ObservableBinding built over the store's state observable. Equality and hash code are
 * those of the store.
 */
package searchtoolbar;

import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.textfield.EditTextStateModel;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

public class SearchToolbarViewModelImpl implements SearchToolbarViewModel {
    /**
     * Holds every property value; equals and hashCode depend only on it.
     */
    private final PropertyStore delegate = new PropertyStore();
    private ObservableBinding binder;

    SearchToolbarViewModelImpl() {
        // This works because field initializers run before the constructor body, so delegate
        // already exists when getStateObservable reads it.
        binder = new ObservableBinding(this, this.getStateObservable());
    }

    /**
     * Generic setter; each named setter below calls it with its SearchToolbarBindings key.
     */
    public <T> void setProperty(PropertyKey<T> key, T value) {
        this.delegate.setValue(key, value);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        this.binder.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        this.binder.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public final void attach() {
        this.delegate.attach();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return this.delegate.observe(key);
    }

    @Override
    public ButtonModel getBackButton() {
        return this.getProperty(searchtoolbar.SearchToolbarBindings.BACK_BUTTON);
    }

    @Override
    public EditTextStateModel getSearchTextField() {
        return this.getProperty(searchtoolbar.SearchToolbarBindings.SEARCH_TEXT_FIELD);
    }

    /**
     * Synchronized, unlike attach and detach.
     */
    @Override
    public synchronized void cancel() {
        this.delegate.cancel();
    }

    @Override
    public final void detach() {
        this.delegate.detach();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof searchtoolbar.SearchToolbarViewModelImpl)) {
            return false;
        } else {
            searchtoolbar.SearchToolbarViewModelImpl otherViewModel = (searchtoolbar.SearchToolbarViewModelImpl)o;
            return this.delegate.equals(otherViewModel.delegate);
        }
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return this.delegate.getValue(key);
    }

    @Override
    public int hashCode() {
        return this.delegate.hashCode();
    }

    public SCRATCHObservable<ChangeEvent> getStateObservable() {
        return this.delegate.getStateObservable();
    }

    public void setBackButton(ButtonModel value) {
        this.setProperty(searchtoolbar.SearchToolbarBindings.BACK_BUTTON, value);
    }

    public void setClearTextButton(ButtonModel value) {
        this.setProperty(searchtoolbar.SearchToolbarBindings.CLEAR_TEXT_BUTTON, value);
    }

    public void setSearchTextField(EditTextStateModel value) {
        this.setProperty(searchtoolbar.SearchToolbarBindings.SEARCH_TEXT_FIELD, value);
    }

    @Override
    public ButtonModel getClearTextButton() {
        return this.getProperty(searchtoolbar.SearchToolbarBindings.CLEAR_TEXT_BUTTON);
    }

    /**
     * Event group handed to child subscriptions, such as the presenter's text handler, so they
     * share this view model's group.
     */
    public CancellableGroup getEvents() {
        return this.delegate.getEvents();
    }
}
