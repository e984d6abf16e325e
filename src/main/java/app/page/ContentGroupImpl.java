/*
 * Stores a page container's sections and hidden flag in a property store and exposes them as typed
 * values, observables and data-binding callbacks. Instances come from the nested builder, which
 * opens one edit on a fresh store, collects values, fills the hidden default and commits once.
 * After that, setGroups and setIsHidden write single values straight to the store. Reads,
 * lifecycle calls and equality all go to that one store.
 */
package app.page;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import util.MapBuilder;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import java.util.List;
import java.util.Map;

public class ContentGroupImpl implements ContentGroup {

    /**
     * Must be declared before the binding field, whose initializer reads this store's change
     * stream.
     */
    private final PropertyStore state = new PropertyStore();

    private ObservableBinding observer = new ObservableBinding(this, getObservable());

    /**
     * @see ContentGroupImpl#builder
     */
    ContentGroupImpl() {

    }

    /**
     * Builder for creating {@link ContentGroup} instances.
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
        if (!(o instanceof ContentGroupImpl)) return false;

        final ContentGroupImpl another = (ContentGroupImpl) o;

        return this.state.equals(another.state);
    }

    /**
     * Initialize any defaults to return (otherwise null)
     * @param values that contains properties for defaults checking
     */
    public void initDefaults(PropertyValues values) {
        // Fills the hidden flag only when the caller left it null, so an explicit true or false
        // from withIsHidden wins; the default is read through the boolean attribute reader from a
        // one-entry map holding Boolean.FALSE.
        if (null == values.get(ContentGroupProperties.isHiddenProperty)) {
            final Map map = MapBuilder.create()
                    .put("value", Boolean.FALSE)
                    .build();

            final BooleanAttributeReader reader = new BooleanAttributeReader();

            values.set(ContentGroupProperties
                            .isHiddenProperty,
                    reader.readValue(Boolean.class, map));
        }
    }

    @Override
    public int hashCode() {
        return this.state.hashCode();
    }

    @Override public Boolean isHidden() {
        return getValue(ContentGroupProperties.isHiddenProperty);
    }

    public <T> T getValue(final PropertyKey<T> key) {
        return this.state.get(key);
    }

    public SCRATCHObservable<ChangeEvent> getObservable() {
        return this.state.observeChanges();
    }

    public <T> void setValue(final PropertyKey<T> key, final T value) {
        state.set(key, value);
    }

    @Override
    public void addOnPropertyChangedCallback(final androidx.databinding.Observable.OnPropertyChangedCallback observer) {
        this.observer.subscribe(observer);
    }

    @Override
    public void removeOnPropertyChangedCallback(final androidx.databinding.Observable.OnPropertyChangedCallback observer) {
        this.observer.unsubscribe(observer);
    }


    /**
     * Writes one value straight to the store rather than through an edit; CertificationViewModel
     * uses this and setIsHidden to fill a container it has already built.
     */
    public void setGroups(final List<Section> groups) {
        setValue(ContentGroupProperties.groupsProperty, groups);
    }

    public void setIsHidden(final Boolean isHidden) {
        setValue(ContentGroupProperties.isHiddenProperty, isHidden);
    }

    /**
    * Builder can create a type safe {@link ContentGroupImpl} instance with set properties.
    */
    public static class Builder {
        private final ContentGroupImpl group;
        /**
         * The one edit opened for this builder; every with call writes into it, and nothing
         * reaches the store until build commits.
         */
        private final PropertyValues editor;

        Builder() {
            this.group = new ContentGroupImpl();
            this.editor = this.group.edit();
        }

        public ContentGroupImpl build() {
            // Defaults go in before the commit, so they land in the same edit as the caller's
            // values.
            this.group.initDefaults(editor);

            // ensures the editor commits changes
            this.editor.commit();

            return this.group;
        }

        public Builder withGroups(final List<Section> groups) {
            this.editor.set(ContentGroupProperties.groupsProperty, groups);
            return this;
        }

        public Builder withIsHidden(final Boolean isHidden) {
            this.editor.set(ContentGroupProperties.isHiddenProperty, isHidden);
            return this;
        }
    }
}
