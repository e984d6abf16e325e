/*
 * Property-store-backed model of a profession choice with a title and contractor, do-it-yourselfer
 * and installer buttons. Values go in through edit(), whose Builder puts them into a
 * PropertyValues taken from the store and applies them on commit; getters read the store through
 * the typed keys of ProfessionSelectionProperties. An ObservableBinding over the store's change
 * observable lets data-binding callbacks subscribe, and equals and hashCode depend only on the
 * stored properties.
 */
package app.ui3;

import androidx.databinding.Observable;
import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;

public class ProfessionSelectionImpl implements ProfessionSelection {

    /**
     * Holds every property value; the getters, equals and hashCode all go through it.
     */
    private final PropertyStore properties;

    private ObservableBinding binding;

    ProfessionSelectionImpl() {
        this.properties = new PropertyStore();
        // Must run after properties is assigned, since getObservable reads it.
        this.binding = new ObservableBinding(this, getObservable());
    }

    /**
     * Wraps an edit session of an existing instance rather than creating one; nothing reaches the
     * model until commit.
     */
    public static class Builder {

        private final PropertyValues store;

        Builder(final PropertyValues store) {
            this.store = store;
        }

        /**
         * Returns void, so it ends a chain; no defaults are filled in before committing, so
         * IS_HIDDEN, which this Builder cannot set, keeps whatever the store already held.
         */
        public void commit() {
            this.store.commit();
        }

        /**
         * Sets the value for the property defined by {@link ProfessionSelectionProperties#CONTRACTOR_BUTTON}.
         *
         * @param contractorButton the contractorButton to set
         * @return the builder
         */
        public Builder withContractorButton(final ButtonModel contractorButton) {
            store.put(ProfessionSelectionProperties.CONTRACTOR_BUTTON, contractorButton);
            return this;
        }

        /**
         * Sets the value for the property defined by {@link ProfessionSelectionProperties#DOIT_YOURSELFER_BUTTON}.
         *
         * @param doItYourselferButton the doItYourselferButton to set
         * @return the builder
         */
        public Builder withDoItYourselferButton(final ButtonModel doItYourselferButton) {
            store.put(ProfessionSelectionProperties.DOIT_YOURSELFER_BUTTON, doItYourselferButton);
            return this;
        }

        /**
         * Sets the value for the property defined by {@link ProfessionSelectionProperties#INSTALLER_BUTTON}.
         *
         * @param installerButton the installerButton to set
         * @return the builder
         */
        public Builder withInstallerButton(final ButtonModel installerButton) {
            store.put(ProfessionSelectionProperties.INSTALLER_BUTTON, installerButton);
            return this;
        }

        /**
         * Sets the value for the property defined by {@link ProfessionSelectionProperties#TITLE}.
         *
         * @param title the title to set
         * @return the builder
         */
        public Builder withTitle(final TextItem title) {
            store.put(ProfessionSelectionProperties.TITLE, title);
            return this;
        }

    }

    /**
     * Each call opens a new edit session through getStore; callers chain the with methods and
     * finish with commit.
     */
    public Builder edit() {
        return new ProfessionSelectionImpl.Builder(getStore());
    }

    /**
     * Synchronized on this instance, so concurrent callers open edit sessions one at a time.
     */
    public synchronized PropertyValues getStore() {
        return properties.edit();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.unsubscribe(callback);
    }

    @Override
    public final void release() {
        properties.release();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> name) {
        return properties.observe(name);
    }

    @Override
    public ButtonModel getContractorButton() {
        return getProperty(ProfessionSelectionProperties.CONTRACTOR_BUTTON);
    }

    @Override
    public ButtonModel getDoItYourselferButton() {
        return getProperty(ProfessionSelectionProperties.DOIT_YOURSELFER_BUTTON);
    }

    /**
     * Synchronized on the same instance as getStore, so a cancel cannot interleave with opening an
     * edit session.
     */
    @Override
    synchronized public void cancel() {
        properties.cancel();
    }

    @Override
    public final void detach() {
        properties.detach();
    }

    /**
     * Equality rests entirely on the property stores, so a subclass such as ProfessionPicker
     * compares the same way and its own button fields play no part.
     */
    @Override
    public boolean equals(Object that) {
        if (this == that) return true;
        if (!(that instanceof ProfessionSelectionImpl)) return false;
        ProfessionSelectionImpl otherProfessionSelection = (ProfessionSelectionImpl) that;
        return this.properties.equals(otherProfessionSelection.properties);
    }

    @Override
    public ButtonModel getInstallerButton() {
        return getProperty(ProfessionSelectionProperties.INSTALLER_BUTTON);
    }

    @Override
    public TextItem getTitle() {
        return getProperty(ProfessionSelectionProperties.TITLE);
    }

    public <T> T getProperty(PropertyKey<T> name) {
        return properties.get(name);
    }

    @Override
    public int hashCode() {
        return this.properties.hashCode();
    }

    /**
     * The Builder has no method for this key, so the result is whatever the store holds for
     * IS_HIDDEN.
     */
    @Override
    public Boolean isHidden() {
        return getProperty(ProfessionSelectionProperties.IS_HIDDEN);
    }

    public SCRATCHObservable<ChangeEvent> getObservable() {
        return properties.getObservable();
    }
}
