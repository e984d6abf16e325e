/*
 * Each item holds its values in one PropertyStore: a Builder stages text, icon and hidden through
 * an editor on that store and commits them in build. The getters and observe read the store, and
 * data-binding callbacks are fed from the store's change stream, so both kinds of observer see the
 * same committed values. attach, detach and cancel pass straight to the store.
 */
package app.ui3;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.property.Property2;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.ui.icon.Icon;

import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * The IconItem ComponentFactory builds: an icon with a text (an image address or a label), held in
 * a PropertyStore; hidden is false unless set.
 */
public class IconItemBuilder implements IconItem {
    static final Property2<Icon> iconProperty = new Property2<>("icon", "getIcon", "setIcon", Icon.class);
    static final Property2<String> textProperty = new Property2<>("text", "getText", "setText", String.class);
    /**
     * Its getter name is "isHidden", not a "get" form, matching the isHidden method below.
     */
    static final Property2<Boolean> isHiddenProperty = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    private final PropertyStore store = new PropertyStore();
    /**
     * Relays the store's change stream to the callbacks added and removed through the two callback
     * methods below.
     */
    private final ObservableBinding binding = new ObservableBinding(this, store.changes());

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Icon getIcon() {
        return store.get(iconProperty);
    }

    @Override
    public String getText() {
        return store.get(textProperty);
    }

    @Override
    public Boolean isHidden() {
        // Items made by Builder.build always hold a value here, since build fills in false when
        // none was set.
        return store.get(isHiddenProperty);
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return store.observe(key);
    }

    @Override
    public void attach() {
        store.attach();
    }

    @Override
    public void detach() {
        store.detach();
    }

    @Override
    public void cancel() {
        store.cancel();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.unsubscribe(callback);
    }

    public static class Builder {
        /**
         * Each Builder owns a single item, and build returns that same instance each time it is
         * called.
         */
        private final IconItemBuilder item = new IconItemBuilder();
        private final PropertyValues editor = item.store.edit();

        public Builder withText(String text) {
            editor.set(textProperty, text);
            return this;
        }

        public Builder withIcon(Icon icon) {
            editor.set(iconProperty, icon);
            return this;
        }

        public Builder withHidden(boolean hidden) {
            editor.set(isHiddenProperty, hidden);
            return this;
        }

        public IconItemBuilder build() {
            // Only an unset value gets the default; withHidden(true) or withHidden(false) is kept
            // as given.
            if (editor.get(isHiddenProperty) == null) {
                editor.set(isHiddenProperty, false);
            }
            // The default is filled in before commit so that it is committed together with the
            // other values.
            editor.commit();
            return item;
        }
    }
}
