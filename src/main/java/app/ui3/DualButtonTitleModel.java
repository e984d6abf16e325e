/*
 * Keeps a title, two buttons and enabled and hidden flags as typed entries in a PropertyStore.
 * Android data binding sees them through an ObservableBinding over the store's change stream. The
 * nested builder opens an edit state on a fresh model, collects values into it, fills missing
 * flags and commits. After that, setters write to the store directly and getters read from it.
 * equals and hashCode compare only the stores.
 */
package app.ui3;

import static app.ui3.DualButtonTitleProperties.BUTTON1;
import static app.ui3.DualButtonTitleProperties.BUTTON2;
import static app.ui3.DualButtonTitleProperties.IS_ENABLED;
import static app.ui3.DualButtonTitleProperties.IS_HIDDEN;
import static app.ui3.DualButtonTitleProperties.TITLE;

import androidx.databinding.Observable;
import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;
import util.MapBuilder;
import app.attribute.BooleanAttributeReader;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import java.util.Map;

/**
 * Observable model of a title with two buttons, backed by a property store.
 */
public class DualButtonTitleModel implements DualButtonTitleView {

    /**
     * Single holder of every property value; getters, setters, observe and equality all go through
     * it.
     */
    private final PropertyStore store = new PropertyStore();
    private ObservableBinding binding;

    DualButtonTitleModel() {
        // The binding subscribes to the store's change stream here, so it exists before any
        // callback can be added or removed.
        binding = new ObservableBinding(this, observeChanges());
    }

    /**
     * Returns an edit state of the store; the builder puts values into it and commits it in build.
     */
    public synchronized PropertyValues createState() {
        return store.edit();
    }

    public static DualButtonTitleBuilder builder() {
        return new DualButtonTitleBuilder();
    }

    /**
     * Fills only missing flags: IS_ENABLED becomes true and IS_HIDDEN becomes false. Each default
     * is read by BooleanAttributeReader from a map whose "value" entry holds it. A value the
     * builder already set, such as withHidden(true), is kept.
     */
    public void applyDefaults(PropertyValues state) {
        if (state.get(IS_ENABLED) == null) {
            Map map = MapBuilder.create()
                    .put("value", true)
                    .build();
            state.put(IS_ENABLED, new BooleanAttributeReader().readValue(Boolean.class, map));
        }
        if (state.get(IS_HIDDEN) == null) {
            Map map = MapBuilder.create()
                    .put("value", false)
                    .build();
            state.put(IS_HIDDEN, new BooleanAttributeReader().readValue(Boolean.class, map));
        }
    }

    @Override
    public final void detach() {
        store.detach();
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.removeOnPropertyChangedCallback(callback);
    }

    public void setIsEnabled(Boolean isEnabled) {
        setProperty(IS_ENABLED, isEnabled);
    }

    public void setIsHidden(Boolean isHidden) {
        setProperty(IS_HIDDEN, isHidden);
    }

    public void setTitle(TextItem title) {
        setProperty(TITLE, title);
    }

    public void setButton1(ButtonModel button) {
        setProperty(BUTTON1, button);
    }

    public void setButton2(ButtonModel button) {
        setProperty(BUTTON2, button);
    }

    /**
     * Writes straight to the store, outside any edit state; the typed key ties the value's type to
     * the property.
     */
    public <T> void setProperty(PropertyKey<T> key, T value) {
        store.set(key, value);
    }

    @Override
    public final void release() {
        store.release();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return store.observe(key);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Subclass instances pass this check, so a DualButtonTitlePresenter and a plain model with
        // equal stores compare equal.
        if (!(o instanceof DualButtonTitleModel)) {
            return false;
        }
        DualButtonTitleModel other = (DualButtonTitleModel) o;
        return store.equals(other.store);
    }

    @Override
    public ButtonModel getButton1() {
        return getProperty(BUTTON1);
    }

    @Override
    public ButtonModel getButton2() {
        return getProperty(BUTTON2);
    }

    @Override
    public TextItem getTitle() {
        return getProperty(TITLE);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public Boolean isEnabled() {
        return getProperty(IS_ENABLED);
    }

    @Override
    public Boolean isHidden() {
        return getProperty(IS_HIDDEN);
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return store.get(key);
    }

    public SCRATCHObservable<ChangeEvent> observeChanges() {
        return store.changes();
    }

    public static class DualButtonTitleBuilder {
        /**
         * The model under construction, which build returns once the state is committed.
         */
        private final DualButtonTitleModel model;
        /**
         * Edit state opened on the model; withHidden, withTitle and the button setters put values
         * here until build commits them.
         */
        private final PropertyValues state;

        DualButtonTitleBuilder() {
            model = new DualButtonTitleModel();
            state = this.model.createState();
        }

        public DualButtonTitleModel build() {
            // Defaults are applied before commit, so the committed state always holds both the
            // enabled and hidden flags.
            model.applyDefaults(state);
            state.commit();
            return model;
        }

        public DualButtonTitleBuilder withHidden(Boolean hidden) {
            state.put(IS_HIDDEN, hidden);
            return this;
        }

        public DualButtonTitleBuilder withTitle(TextItem title) {
            state.put(TITLE, title);
            return this;
        }

        public DualButtonTitleBuilder withButton1(ButtonModel button) {
            state.put(BUTTON1, button);
            return this;
        }

        public DualButtonTitleBuilder withButton2(ButtonModel button) {
            state.put(BUTTON2, button);
            return this;
        }
    }

}
