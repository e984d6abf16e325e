/*
 * Base for the promotional screen, keeping its two child view models in a PropertyStore and
 * exposing them through getters, change observation and androidx data-binding callbacks.
 * Subclasses stage the children with the PromotionalScreenBuilder from createBuilder and commit
 * them with apply. getEventSource exposes the store's CancellableGroup, which the screen passes to
 * its subscriptions and deep-link calls. Equality, hashing and lifecycle calls all forward to the
 * store.
 */
package promotion;

import static promotion.PromotionalScreenMetadata.LOADING_VIEW_MODEL_PROPERTY;
import static promotion.PromotionalScreenMetadata.PROMOTIONAL_CONTENT_LIST_PROPERTY;

import androidx.databinding.Observable;
import app.binding.ObservableBinding;
import app.form.HiddenToggleItem;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

public abstract class PromotionalScreenModel extends PromotionalScreenBase {

    private final PropertyStore delegate = new PropertyStore();
    /**
     * Created once in the constructor over the store's change stream; adding and removing
     * callbacks goes through it.
     */
    private ObservableBinding binding;

    public PromotionalScreenModel() {

        binding = new ObservableBinding(this, getChangeObservable());
    }

    /**
     * Returns a builder over this screen's store; its setters only stage values, and apply commits
     * them.
     */
    public PromotionalScreenBuilder createBuilder() {
        return new PromotionalScreenBuilder(getStore());
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listener) {

        binding.removeOnPropertyChangedCallback(listener);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listener) {

        binding.addOnPropertyChangedCallback(listener);
    }

    /**
     * The screen subclass passes this group to its content subscription, its refresh calls and its
     * deep-link handling.
     */
    public CancellableGroup getEventSource() {
        return delegate.getEventSource();
    }

    public synchronized PropertyValues getStore() {
        return delegate.getValues();
    }

    /**
     * Final, so subclasses cannot skip disposing the store.
     */
    @Override
    public final void dispose() {
        delegate.dispose();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return delegate.observe(key);
    }

    @Override
    public synchronized void cancel() {
        delegate.cancel();
    }

    @Override
    public final void detach() {
        delegate.detach();
    }

    /**
     * Equal when the stores are equal; hashCode uses the same store, so the two agree.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof PromotionalScreenModel)) {
            return false;
        }

        final PromotionalScreenModel other = (PromotionalScreenModel) obj;
        return delegate.equals(other.delegate);
    }

    @Override
    public HiddenToggleItem getLoadingViewModel() {
        return getValue(LOADING_VIEW_MODEL_PROPERTY);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public PromotionalContentListViewModel getPromotionalContentListViewModel() {
        return getValue(PROMOTIONAL_CONTENT_LIST_PROPERTY);
    }

    public <T> T getValue(PropertyKey<T> key) {
        return delegate.getValue(key);
    }

    public SCRATCHObservable<ChangeEvent> getChangeObservable() {
        return delegate.getChangeObservable();
    }

    /**
     * Unlike the list builder, it runs no defaults hook, so children left unset are simply not
     * staged.
     */
    public static class PromotionalScreenBuilder {
        private final PropertyValues values;

        PromotionalScreenBuilder(PropertyValues values) {
            this.values = values;
        }

        public void apply() {
            values.commit();
        }

        public PromotionalScreenBuilder setLoadingViewModel(HiddenToggleItem loadingViewModel) {
            values.put(LOADING_VIEW_MODEL_PROPERTY, loadingViewModel);
            return this;
        }

        public PromotionalScreenBuilder setPromotionalContentListViewModel(PromotionalContentListViewModel promotionalContentListViewModel) {
            values.put(PROMOTIONAL_CONTENT_LIST_PROPERTY, promotionalContentListViewModel);
            return this;
        }
    }
}
