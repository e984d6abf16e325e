/*
 * Keeps the privacy screen's display properties in one PropertyStore and exposes its change events
 * to Android data binding through ObservableBinding. Cancellation, detaching, disposal, the
 * listeners and the events group are delegated to that store. Values are written in batches
 * through Builder, which stages them in the store's PropertyValues until build() applies them.
 * Equality and hash code come from the store alone.
 */
package privacy;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;

import app.text2.TextItem;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

import app.button.ButtonModel;

import app.icon.IconModel;

public abstract class PrivacyViewBase implements PrivacyScreen {

    private final PropertyStore scratchState;
    private ObservableBinding bindingHelper;

    /**
     * The store is created before the binding because createStateObservable reads it.
     */
    PrivacyViewBase() {
        this.scratchState = new PropertyStore();
        this.bindingHelper = new ObservableBinding(this, createStateObservable());
    }

    @Override
    public void addOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback callback) {
        bindingHelper.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback callback) {
        bindingHelper.unsubscribe(callback);
    }

    @Override
    public final void disposeAll() {
        scratchState.disposeAll();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(final PropertyKey<T> key) {
        return scratchState.observeState(key);
    }

    /**
     * Synchronized, which keeps cancellation from running at the same time as getStateHolder on
     * the same instance.
     */
    @Override
    public synchronized void cancel() {
        scratchState.cancel();
    }

    public void setOnDismissListener(final Runnable callable) {
        scratchState.setOnDismissListener(callable);
    }

    @Override
    public final void detach() {
        scratchState.detach();
    }

    public void setOnBackListener(final Runnable callable) {
        scratchState.setOnBackListener(callable);
    }

    /**
     * Equality depends only on the two stores, and hashCode uses the same store, which keeps the
     * two consistent.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof PrivacyViewBase)) return false;
        final PrivacyViewBase that = (PrivacyViewBase) o;
        return this.scratchState.equals(that.scratchState);
    }

    public SCRATCHObservable<ChangeEvent> createStateObservable() {
        return scratchState.createStateObservable();
    }

    @Override
    public int hashCode() {
        return scratchState.hashCode();
    }

    /**
     * Each setter stages a value in the shared PropertyValues and returns this for chaining.
     * build() returns void, so it must come last and is the only step that applies the staged
     * values.
     */
    public static class Builder {
        private final PropertyValues state;

        Builder(final PropertyValues state) {
            this.state = state;
        }

        public Builder setAcceptButton(final ButtonModel value) {
            state.put(PrivacyProperties.acceptButtonProperty, value);
            return this;
        }

        public void build() {
            state.apply();
        }

        public Builder setDescription(final TextItem value) {
            state.put(PrivacyProperties.descriptionProperty, value);
            return this;
        }

        public Builder setLogo(final IconModel value) {
            state.put(PrivacyProperties.logoProperty, value);
            return this;
        }

        public Builder setPrivacyPolicyHighlightedString(final String value) {
            state.put(PrivacyProperties.privacyPolicyHighlightedProperty, value);
            return this;
        }

        public Builder setPrivacyPolicyLink(final ButtonModel value) {
            state.put(PrivacyProperties.privacyPolicyLinkProperty, value);
            return this;
        }

        public Builder setTitle(final TextItem value) {
            state.put(PrivacyProperties.titleProperty, value);
            return this;
        }

    }

    public CancellableGroup getEvents() {
        return this.scratchState.getEvents();
    }

    /**
     * Each builder writes into the store's own values holder, so two builders created from one
     * screen stage into the same holder.
     */
    public Builder createBuilder() {
        return new Builder(this.getStateHolder());
    }

    /**
     * Synchronized with cancel, so the values holder is not handed out while cancellation runs.
     */
    public synchronized PropertyValues getStateHolder() {
        return this.scratchState.getValues();
    }

}
