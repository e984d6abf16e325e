/*
 * Menu model whose values all live in one PropertyStore keyed by MenuProperties constants. Getters
 * read the store, setHidden and setProperty write it, and attach, detach and cancel go straight to
 * it. The builder opens an editor through edit() and fills the buttons; setDefaults supplies a
 * hidden flag when none was given, and then the editor is frozen. Property-change listeners are
 * registered on an ObservableBinding fed by the store's change stream. equals and hashCode both
 * depend only on the store, which keeps them consistent.
 */
package onboarding;

import androidx.databinding.Observable.OnPropertyChangedCallback;
import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import app.button.ButtonModel;
import util.MapBuilder;

import java.util.Map;

public class RoomMeasurementMenuView extends RoomMeasurementMenu {
    private final PropertyStore propertyStore = new PropertyStore();

    /**
     * Field initializers run in order, so propertyStore already exists when observeChanges is
     * called here. Declaring this field above it would call into a null store.
     */
    private ObservableBinding binding = new ObservableBinding(this, this.observeChanges());

    /**
     * Package-private, so code outside the package gets instances through builder().
     */
    RoomMeasurementMenuView() {
    }

    public static MenuViewBuilder builder() {
        return new MenuViewBuilder();
    }

    public SCRATCHObservable<ChangeEvent> observeChanges() {
        return this.propertyStore.observeChanges();
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback listener) {
        binding.addOnPropertyChangedCallback(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback listener) {
        binding.removeOnPropertyChangedCallback(listener);
    }

    public void setHidden(Boolean value) {
        setProperty(MenuProperties.hidden, value);
    }

    public <T> void setProperty(PropertyKey<T> key, T value) {
        this.propertyStore.set(key, value);
    }

    public synchronized PropertyValues edit() {
        return this.propertyStore.edit();
    }

    @Override
    public final void attach() {
        this.propertyStore.attach();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return this.propertyStore.observe(key);
    }

    @Override
    public synchronized void cancel() {
        this.propertyStore.cancel();
    }

    @Override
    public final void detach() {
        this.propertyStore.detach();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof RoomMeasurementMenuView)) {
            return false;
        } else {
            RoomMeasurementMenuView that = (RoomMeasurementMenuView) o;
            return this.propertyStore.equals(that.propertyStore);
        }
    }

    @Override
    public ButtonModel getMainActionButton() {
        return getProperty(MenuProperties.mainActionButton);
    }

    @Override
    public int hashCode() {
        return this.propertyStore.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getProperty(MenuProperties.hidden);
    }

    @Override
    public ButtonModel getMeasurementSystemButton() {
        return getProperty(MenuProperties.measurementSystemButton);
    }

    @Override
    public ButtonModel getUndoButton() {
        return getProperty(MenuProperties.undoButton);
    }

    /**
     * Called by build before the editor is frozen. A hidden value already in the editor is kept;
     * otherwise one is read from a map holding false.
     */
    public void setDefaults(PropertyValues values) {
        if (values.get(MenuProperties.hidden) == null) {
            Map props = MapBuilder.create().put("value", false).build();
            values.put(MenuProperties.hidden, (new BooleanAttributeReader()).readValue(Boolean.class, props));
        }

    }

    public <T> T getProperty(PropertyKey<T> key) {
        return this.propertyStore.get(key);
    }

    /**
     * Each builder owns one view and the editor opened on it. Every with method puts into that
     * editor, and build returns that same instance, so one builder yields one view.
     */
    public static class MenuViewBuilder {
        private final RoomMeasurementMenuView view = new RoomMeasurementMenuView();
        private final PropertyValues editor;

        MenuViewBuilder() {
            this.editor = this.view.edit();
        }

        /**
         * Defaults must be applied before freeze, since they are written through the same editor.
         */
        public RoomMeasurementMenuView build() {
            this.view.setDefaults(this.editor);
            this.editor.freeze();
            return this.view;
        }

        public MenuViewBuilder withMainActionButton(ButtonModel mainActionButton) {
            this.editor.put(MenuProperties.mainActionButton, mainActionButton);
            return this;
        }

        public MenuViewBuilder withMeasurementSystemButton(ButtonModel measurementSystemButton) {
            this.editor.put(MenuProperties.measurementSystemButton, measurementSystemButton);
            return this;
        }

        public MenuViewBuilder withUndoButton(ButtonModel undoButton) {
            this.editor.put(MenuProperties.undoButton, undoButton);
            return this;
        }
    }
}
