/*
 * Holds a tappable action entry (icon, name, tap action and hidden flag) in a PropertyStore and
 * exposes it to data binding. Values are written through the PropertyValues that
 * createPropertyStore hands out. ActionItemBuilder takes that PropertyValues when it is
 * constructed, fills it with its with methods, then applies defaults and freezes it in build.
 * Readers use the typed getters, which look up the shared ActionItemProperties keys, or observe a
 * key. Android data-binding callbacks are routed through an ObservableBinding fed by the store's
 * change events.
 */
package app.editplan;

import java.util.Map;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import androidx.databinding.Observable;
import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.action.TapAction;
import app.icon.IconModel;
import app.text2.TextItem;
import util.MapBuilder;
import app.attribute.BooleanAttributeReader;

public class ActionItem implements ActionItemContract {
    /**
     * Adapts the store's change-event stream to Android data-binding callbacks; it is created once
     * in the constructor and used by both callback registration methods.
     */
    private ObservableBinding binder;

    /**
     * Backing storage for every property; the getters, observation, equality, hashing and the
     * cancel, release and detach calls all delegate to it.
     */
    private final PropertyStore store = new PropertyStore();

    /**
     * Package-private, so code outside this package obtains instances through builder(). The store
     * field initializer has already run when this body executes, so getEvents can read it here.
     */
    ActionItem() {
        this.binder = new ObservableBinding(this, getEvents());
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binder.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binder.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return store.observeProperty(key);
    }

    /**
     * Holds the same monitor as createPropertyStore, so on one item the two never run at the same
     * time.
     */
    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    @Override
    public final void release() {
        this.store.release();
    }

    @Override
    public final void detach() {
        this.store.detach();
    }

    /**
     * Identity short-cuts to true, then any other ActionItem is compared only through
     * PropertyStore.equals on the two stores; hashCode uses the same store so that equal items
     * hash alike.
     */
    @Override
    public boolean equals(Object anObject) {
        if (this == anObject) {
            return true;
        }
        if (!(anObject instanceof ActionItem)) {
            return false;
        }
        ActionItem another = (ActionItem) anObject;
        return store.equals(another.store);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    /**
     * Generic lookup behind every typed getter below, returning whatever the store holds for the
     * key.
     */
    public <T> T getProperty(PropertyKey<T> key) {
        return store.get(key);
    }

    /**
     * The constructor calls this once to feed the binder; any other caller gets its own observable
     * from createObservable.
     */
    public SCRATCHObservable<ChangeEvent> getEvents() {
        return this.store.createObservable();
    }

    @Override
    public IconModel getIcon() {
        return getProperty(ActionItemProperties.iconProperty);
    }

    @Override
    public TextItem getName() {
        return getProperty(ActionItemProperties.nameProperty);
    }

    @Override
    public TapAction getTap() {
        return getProperty(ActionItemProperties.tapProperty);
    }

    /**
     * After build this key is filled by initializeDefaults unless a value was already present.
     */
    @Override
    public Boolean isHidden() {
        return getProperty(ActionItemProperties.hiddenProperty);
    }

    /**
     * Returns the writable values object that the builder fills; synchronized on the item.
     */
    public synchronized PropertyValues createPropertyStore() {
        return this.store.createPropertyValues();
    }

    /**
     * Fills only the hidden flag, and only when it is absent: false is put in a one-entry
     * attribute map under "value", read back as a Boolean by BooleanAttributeReader, then stored.
     * A hidden value that is already present is left untouched.
     */
    public void initializeDefaults(PropertyValues newProxyStore) {
        if (newProxyStore.get(ActionItemProperties.hiddenProperty) == null) {
            final Map<String, Object> attributes = MapBuilder.<String, Object>builder().put("value", false).build();
            final Boolean value = new BooleanAttributeReader().readValue(Boolean.class, attributes);
            newProxyStore.set(ActionItemProperties.hiddenProperty, value);
        }
    }

    public static ActionItemBuilder builder() {
        return new ActionItemBuilder();
    }

    /**
     * Collects properties for a single ActionItem; each with method writes one key into the item's
     * PropertyValues and returns the builder for chaining.
     */
    public static class ActionItemBuilder {
        private final ActionItem item;

        private final PropertyValues properties;

        ActionItemBuilder() {
            // The item and its PropertyValues are created together, so every with call writes
            // straight into the instance that build returns.
            this.item = new ActionItem();

            this.properties = this.item.createPropertyStore();
        }

        public ActionItemBuilder withIcon(final IconModel value) {
            this.properties.set(ActionItemProperties.iconProperty, value);
            return this;
        }

        public ActionItemBuilder withName(final TextItem value) {
            this.properties.set(ActionItemProperties.nameProperty, value);
            return this;
        }

        public ActionItemBuilder withTap(final TapAction value) {
            this.properties.set(ActionItemProperties.tapProperty, value);
            return this;
        }

        /**
         * Defaults are applied before freeze because the hidden flag is written into the same
         * PropertyValues; build returns the same item instance each time it is called.
         */
        public ActionItem build() {
            this.item.initializeDefaults(this.properties);
            this.properties.freeze();
            return this.item;
        }
    }
}
