/*
 * Stores a section's header, rows and hidden flag in a property store and exposes them as typed
 * values, observables and data-binding callbacks. Sections come from the nested builder, which
 * opens one edit on a fresh store, collects values, fills the hidden default and commits once.
 * There are no setters, so later changes need a new edit. Reads, lifecycle calls and equality all
 * go to that one store.
 */
package app.page;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import util.MapBuilder;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import java.util.List;
import java.util.Map;

public class SectionImpl implements Section {

    /**
     * Declared before the binding field, whose initializer reads this store's change stream;
     * reversing the two would reach a null store.
     */
    private final PropertyStore state = new PropertyStore();

    private ObservableBinding observer = new ObservableBinding(this, getObservable());

    /**
     * @see SectionImpl#builder
     */
    SectionImpl() {

    }

    /**
     * Builder for creating {@link Section} instances.
     */
    public static Builder builder() { return new Builder(); }

    /**
     * Create a property edit for making required changes to the underlying data,
     * allowing a snapshot update after all of the operations are performed.
     *
     * Should call commit to submit all the changes as a single edit.
     */
    public synchronized PropertyValues edit() {
        return this.state.edit();
    }

    @Override
    public final void attach() {
        this.state.attach();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(final PropertyKey<T> key) {
        return this.state.observe(key);
    }

    @Override
    public synchronized void cancel() {
        this.state.cancel();
    }

    @Override
    public final void detach() {
        this.state.detach();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equality and hashCode both rest on the store, and instanceof lets a subclass instance
        // compare equal.
        if (!(o instanceof SectionImpl)) return false;

        final SectionImpl another = (SectionImpl) o;

        return this.state.equals(another.state);
    }

    /**
     * Initialize any defaults to return (otherwise null)
     * @param values that contains properties for defaults checking
     */
    public void initDefaults(PropertyValues values) {
        // Fills the hidden flag only when it is null, so a section is shown unless the caller hid
        // it; the default is read by the boolean attribute reader from a one-entry map holding
        // Boolean.FALSE. CertificationViewModel's buildSection never sets this flag, so its
        // sections take this path.
        if (null == values.get(SectionProperties.isHiddenProperty)) {
            final Map map = MapBuilder.create()
                    .put("value", Boolean.FALSE)
                    .build();

            final BooleanAttributeReader reader = new BooleanAttributeReader();

            values.set(SectionProperties
                            .isHiddenProperty,
                    reader.readValue(Boolean.class, map));
        }
    }

    @Override
    public int hashCode() {
        return this.state.hashCode();
    }

    @Override public Boolean isHidden() {
        return getValue(SectionProperties.isHiddenProperty);
    }

    public <T> T getValue(final PropertyKey<T> key) {
        return this.state.get(key);
    }

    public SCRATCHObservable<ChangeEvent> getObservable() {
        return this.state.observeChanges();
    }

    @Override
    public void addOnPropertyChangedCallback(final androidx.databinding.Observable.OnPropertyChangedCallback observer) {
        this.observer.subscribe(observer);
    }

    @Override
    public void removeOnPropertyChangedCallback(final androidx.databinding.Observable.OnPropertyChangedCallback observer) {
        this.observer.unsubscribe(observer);
    }


    @Override
    public TextItem getHeader() {
        return getValue(SectionProperties.headerProperty);
    }


    @Override
    public List<ListItem> getItems() {
        return getValue(SectionProperties.itemsProperty);
    }


    /**
    * Builder can create a type safe {@link SectionImpl} instance with set properties.
    */
    public static class Builder {
        private final SectionImpl section;
        /**
         * The single edit for this builder; with calls write into it, and the store sees nothing
         * until build commits.
         */
        private final PropertyValues editor;

        Builder() {
            this.section = new SectionImpl();
            this.editor = this.section.edit();
        }

        public SectionImpl build() {
            // Defaults go in first, so they join the caller's values in the one commit.
            this.section.initDefaults(editor);

            // ensures the editor commits changes
            this.editor.commit();

            return this.section;
        }


        public Builder withHeader(final TextItem header) {
            this.editor.set(SectionProperties.headerProperty, header);
            return this;
        }


        public Builder withItems(final List<ListItem> items) {
            // CertificationViewModel passes one row per certificate of a group, in the group's
            // order.
            this.editor.set(SectionProperties.itemsProperty, items);
            return this;
        }


    }
}
