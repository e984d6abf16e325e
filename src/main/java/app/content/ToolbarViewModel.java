/*
 * Holds a toolbar's title and buttons in a PropertyStore. It exposes them for reading, for change
 * observation and for Android data binding. Outside the package, instances come from
 * ToolbarBuilder, which opens an edit on the store and collects values. The builder then lets
 * onBind adjust them and commits them in one step. Getters and setters go through typed property
 * keys. The attach, detach and cancel lifecycle calls pass straight to the store.
 */
package app.content;

import androidx.databinding.Observable;
import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;

public class ToolbarViewModel implements ToolbarModel {
    private final PropertyStore store = new PropertyStore();
    /**
     * Field initialisers run in order, so the store already exists when the binding subscribes to
     * its change stream. Data-binding callbacks therefore follow store changes.
     */
    private ObservableBinding binding = new ObservableBinding(this, observeChanges());

    ToolbarViewModel() {
    }

    public static ToolbarBuilder builder() {
        return new ToolbarBuilder();
    }

    /**
     * Returns an edit session on the store. The builder writes into it, and commit applies the
     * collected values.
     */
    public synchronized PropertyValues getState() {
        return this.store.edit();
    }

    @Override // androidx.databinding.Observable
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binding.addOnPropertyChangedCallback(callback);
    }

    @Override // androidx.databinding.Observable
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binding.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public final void attach() {
        this.store.attach();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return this.store.observe(key);
    }

    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    @Override
    public final void detach() {
        this.store.detach();
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ToolbarViewModel)) {
            return false;
        }
        // equals and hashCode both delegate to the store, so models with equal stores are equal
        // and hash alike.
        return this.store.equals(((ToolbarViewModel) o).store);
    }

    @Override
    public ButtonModel getLeftButton() {
        return getProperty(ToolbarProperties.leftButtonProperty);
    }

    @Override
    public ButtonModel getRightButton() {
        return getProperty(ToolbarProperties.rightButtonProperty);
    }

    @Override
    public ButtonModel getSecondRightButton() {
        return getProperty(ToolbarProperties.secondRightButtonProperty);
    }

    @Override
    public TextItem getTitle() {
        return getProperty(ToolbarProperties.titleProperty);
    }

    /**
     * Empty hook that build calls before commit; a subclass may add or change values here.
     */
    public void onBind(PropertyValues values) {
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.store.hashCode();
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return this.store.getValue(key);
    }

    public SCRATCHObservable<ChangeEvent> observeChanges() {
        return this.store.changes();
    }

    public void setTitle(TextItem name) {
        setProperty(ToolbarProperties.titleProperty, name);
    }

    /**
     * Writes to the store directly, outside any builder edit. Only the title has a named setter;
     * other keys go through this method.
     */
    public <T> void setProperty(PropertyKey<T> key, T value) {
        this.store.setValue(key, value);
    }

    public static class ToolbarBuilder {
        private final PropertyValues values;
        private final ToolbarViewModel toolbar;

        ToolbarBuilder() {
            ToolbarViewModel toolbarViewModel = new ToolbarViewModel();
            this.toolbar = toolbarViewModel;
            this.values = toolbarViewModel.getState();
        }

        /**
         * onBind runs before commit, so any values the hook puts are committed together with the
         * builder's values.
         */
        public ToolbarViewModel build() {
            this.toolbar.onBind(this.values);
            this.values.commit();
            return this.toolbar;
        }

        /**
         * Builder setters only record values in the pending edit; nothing reaches the store until
         * build.
         */
        public ToolbarBuilder leftButton(ButtonModel leftButton) {
            this.values.put(ToolbarProperties.leftButtonProperty, leftButton);
            return this;
        }

        public ToolbarBuilder rightButton(ButtonModel rightButton) {
            this.values.put(ToolbarProperties.rightButtonProperty, rightButton);
            return this;
        }

        public ToolbarBuilder secondRightButton(ButtonModel secondRightButton) {
            this.values.put(ToolbarProperties.secondRightButtonProperty, secondRightButton);
            return this;
        }

        public ToolbarBuilder title(TextItem title) {
            this.values.put(ToolbarProperties.titleProperty, title);
            return this;
        }
    }
}
