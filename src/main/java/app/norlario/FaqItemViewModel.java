/*
 * Holds one FAQ row's text, trailing icon, tap action and hidden flag in a PropertyStore and
 * exposes them to data binding. Outside the package, instances come from the builder, which opens
 * an edit on a fresh model, collects values, fills the hidden default and commits. Getters read
 * straight from the store, attach, detach and cancel are forwarded to it, and the store's change
 * events drive the data binding callbacks.
 */
package app.norlario;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.text2.TextItem;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import app.action.TapAction;

import util.MapBuilder;

import app.icon.IconModel;

import java.util.Map;

public class FaqItemViewModel implements FaqItem {
    private final PropertyStore store = new PropertyStore();
    /**
     * Must stay after store: field initializers run in declaration order, and observeChanges()
     * reads store, which would still be null if this line came first.
     */
    private ObservableBinding binding = new ObservableBinding(this, observeChanges());

    FaqItemViewModel() {
    }

    public static FaqItemViewModelBuilder newBuilder() {
        return new FaqItemViewModelBuilder();
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        binding.addOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        binding.removeOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    @Override
    public final void attach() {
        this.store.attach();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return this.store.observeProperty(key);
    }

    @Override
    public TapAction getTapAction() {
        return getValue(FaqItemProperties.tapAction);
    }

    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    @Override
    public final void detach() {
        this.store.detach();
    }

    /**
     * Equality and hashCode both depend only on the store, so two models holding equal stores
     * compare equal and hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FaqItemViewModel)) return false;
        FaqItemViewModel other = (FaqItemViewModel) obj;
        return this.store.equals(other.store);
    }

    @Override
    public IconModel getNext() {
        return getValue(FaqItemProperties.next);
    }

    @Override
    public TextItem getText() {
        return getValue(FaqItemProperties.text);
    }

    // isHidden defaults to false when it was not set
    public void initDefaults(PropertyValues store) {
        // Only a missing value is filled in, so an explicit true or false written into the edit is
        // kept. The builder calls this before commit, so the default lands in the same edit as the
        // other values.
        if (store.getValue(FaqItemProperties.isHidden) == null) {
            Map value = MapBuilder.create().put("value", false).build();
            store.setValue(FaqItemProperties.isHidden, new BooleanAttributeReader().readValue(Boolean.class, value));
        }
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(FaqItemProperties.isHidden);
    }

    /**
     * Shared read path for all four getters, delegating to the store.
     */
    public <T> T getValue(PropertyKey<T> key) {
        return this.store.getValue(key);
    }

    public SCRATCHObservable<ChangeEvent> observeChanges() {
        return this.store.observeChanges();
    }

    /**
     * Synchronized like cancel, so on one model an edit cannot be opened while cancel runs, and
     * the reverse.
     */
    public synchronized PropertyValues edit() {
        return this.store.edit();
    }

    /**
     * Fluent builder: each setter writes into the single PropertyValues taken from edit() in the
     * constructor, and nothing is committed until build().
     */
    public static class FaqItemViewModelBuilder {
        private final FaqItemViewModel viewModel;
        private final PropertyValues values;

        FaqItemViewModelBuilder() {
            viewModel = new FaqItemViewModel();
            this.values = viewModel.edit();
        }

        /**
         * Fills the isHidden default, then commits the collected values and returns that same
         * model instance.
         */
        public FaqItemViewModel build() {
            this.viewModel.initDefaults(values);
            values.commit();

            return this.viewModel;
        }

        public FaqItemViewModelBuilder setNext(IconModel next) {
            this.values.setValue(FaqItemProperties.next, next);
            return this;
        }

        public FaqItemViewModelBuilder setTapAction(TapAction tapAction) {
            this.values.setValue(FaqItemProperties.tapAction, tapAction);
            return this;
        }

        public FaqItemViewModelBuilder setText(TextItem text) {
            this.values.setValue(FaqItemProperties.text, text);
            return this;
        }

    }
}
