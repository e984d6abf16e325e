/*
 * Backs the dimensions screen model with one PropertyStore holding the header, item list and
 * toolbar under ProjectDimensionsProperties keys. Single values are written with setProperty.
 * Several are written together through edit(), which opens a PropertyValues transaction that the
 * Editor fills and then commits. Change callbacks go to an ObservableBinding built over the
 * store's state observable. dispose, detach and cancel pass straight to the store, and equality
 * and hash code come from the store alone.
 */
package lorvetra;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.content.ToolbarModel;
import app.form.TextFieldLabelView;
import app.text2.TextItem;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

import java.util.List;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

public abstract class ProjectDimensionsBase implements ProjectDimensionsContract {
    /**
     * The only holder of screen state; every getter and setter here goes through it.
     */
    private final PropertyStore store = new PropertyStore();
    /**
     * This initializer calls getStateObservable, which reads store; it works only because store is
     * declared above and field initializers run in textual order.
     */
    private ObservableBinding lifecycle = new ObservableBinding(this, getStateObservable());

    ProjectDimensionsBase() {
    }

    public <T> void setProperty(PropertyKey<T> key, T value) {
        this.store.set(key, value);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        lifecycle.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        lifecycle.removeOnPropertyChangedCallback(callback);
    }

    /**
     * beginEdit and cancel both lock this object, so the two cannot run at once; the other store
     * calls are not synchronized here.
     */
    public synchronized PropertyValues beginEdit() {
        return this.store.beginEdit();
    }

    @Override
    public final void dispose() {
        this.store.dispose();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return this.store.observe(key);
    }

    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    public void setOnDismissListener(Runnable onDismissListener) {
        this.store.setOnDismissListener(onDismissListener);
    }

    @Override
    public final void detach() {
        this.store.detach();
    }

    public void setOnBackListener(Runnable onBackListener) {
        this.store.setOnBackListener(onBackListener);
    }

    /**
     * instanceof lets instances of different subclasses count as equal when their stores are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProjectDimensionsBase)) {
            return false;
        }
        return this.store.equals(((ProjectDimensionsBase) o).store);
    }

    @Override
    public TextItem getHeader() {
        return getProperty(ProjectDimensionsProperties.HEADER);
    }

    @Override
    public List<TextFieldLabelView> getItemList() {
        return getProperty(ProjectDimensionsProperties.ITEM_LIST);
    }

    @Override
    public ToolbarModel getToolbar() {
        return getProperty(ProjectDimensionsProperties.TOOLBAR);
    }

    /**
     * The returned type follows the key's type parameter, so getHeader, getItemList and getToolbar
     * need no casts.
     */
    public <T> T getProperty(PropertyKey<T> key) {
        return this.store.get(key);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    public SCRATCHObservable<ChangeEvent> getStateObservable() {
        return store.getStateObservable();
    }

    public void setItemList(List<TextFieldLabelView> itemList) {
        setProperty(ProjectDimensionsProperties.ITEM_LIST, itemList);
    }

    /**
     * Each call begins a new transaction; chain the with* methods and finish with commit, as the
     * presenter does in setArguments.
     */
    public Editor edit() {
        return new Editor(beginEdit());
    }

    /**
     * The presenter passes this group when subscribing to loads and saves.
     */
    public CancellableGroup getEvents() {
        return store.getEvents();
    }

    /**
     * Fluent wrapper over one transaction; each with* method returns this.
     */
    public static class Editor {
        private final PropertyValues transaction;

        Editor(PropertyValues transaction) {
            this.transaction = transaction;
        }

        public void commit() {
            this.transaction.commit();
        }

        public Editor withHeader(TextItem value) {
            transaction.set(ProjectDimensionsProperties.HEADER, value);
            return this;
        }

        public Editor withItemList(List<TextFieldLabelView> value) {
            transaction.set(ProjectDimensionsProperties.ITEM_LIST, value);
            return this;
        }

        public Editor withToolbar(ToolbarModel value) {
            transaction.set(ProjectDimensionsProperties.TOOLBAR, value);
            return this;
        }
    }
}
