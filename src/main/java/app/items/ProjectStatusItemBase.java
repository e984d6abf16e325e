/*
 * Keeps a status row's header, two buttons, two text colors and hidden flag in a PropertyStore,
 * keyed by the ProjectStatusItemProperties constants. Every typed getter and setter goes through
 * getProperty or setProperty, so all row state lives in the store. The constructor wires the
 * store's change stream, from observeState, into an ObservableBinding, and data-binding callbacks
 * are registered with that binding. attach, detach and cancel are passed straight to the store,
 * and equality and hashing depend only on the store.
 */
package app.items;

import app.binding.ObservableBinding;
import app.color.ColorValue;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.roomdetails.ListItemView;
import app.text2.TextItem;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public class ProjectStatusItemBase implements ProjectStatusItem {
    /**
     * Single owner of all row state; equals and hashCode compare only this field.
     */
    private final PropertyStore store = new PropertyStore();
    private ObservableBinding binder;

    /**
     * Package-private, so rows are created inside app.items, for example through
     * ProjectStatusRowItem.
     */
    ProjectStatusItemBase() {
        // Field initialisers run before the constructor body, so the store already exists when
        // observeState is read here.
        this.binder = new ObservableBinding(this, this.observeState());
    }

    public void setTextForegroundColor(ColorValue textForegroundColor) {
        this.setProperty(ProjectStatusItemProperties.textForegroundColor, textForegroundColor);
    }

    @Override
    public ColorValue getTextForegroundColor() {
        return this.getProperty(ProjectStatusItemProperties.textForegroundColor);
    }

    /**
     * Forwards the callback to the binder's subscribe. removeOnPropertyChangedCallback passes it to unsubscribe.
     */
    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        this.binder.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        this.binder.unsubscribe(callback);
    }

    /**
     * Generic setter behind every typed setter; the key's type parameter ties the value type to
     * the property at compile time.
     */
    public <T> void setProperty(PropertyKey<T> key, T value) {
        this.store.setValue(key, value);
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
    public ColorValue getTextBackgroundColor() {
        return this.getProperty(ProjectStatusItemProperties.textBackgroundColor);
    }

    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    @Override
    public final void detach() {
        this.store.detach();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // Because the check is instanceof, a ProjectStatusRowItem can equal a plain base item when
        // their stores are equal, and a null argument returns false.
        if (!(object instanceof ProjectStatusItemBase)) return false;
        ProjectStatusItemBase other = (ProjectStatusItemBase) object;
        return this.store.equals(other.store);
    }

    @Override
    public ListItemView getButton() {
        return this.getProperty(ProjectStatusItemProperties.button);
    }

    @Override
    public ListItemView getButton2() {
        return this.getProperty(ProjectStatusItemProperties.button2);
    }

    @Override
    public TextItem getHeader() {
        return this.getProperty(ProjectStatusItemProperties.header);
    }

    /**
     * Shared read path for every typed getter; the result type follows the key's type parameter.
     */
    public <T> T getProperty(PropertyKey<T> key) {
        return this.store.getValue(key);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since both are derived from the store alone.
        return this.store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return this.getProperty(ProjectStatusItemProperties.isHidden);
    }

    public SCRATCHObservable<ChangeEvent> observeState() {
        return this.store.observeChanges();
    }

    public void setButton(ListItemView button) {
        this.setProperty(ProjectStatusItemProperties.button, button);
    }

    public void setButton2(ListItemView button) {
        this.setProperty(ProjectStatusItemProperties.button2, button);
    }

    public void setHeader(TextItem header) {
        this.setProperty(ProjectStatusItemProperties.header, header);
    }

    public void setTextBackgroundColor(ColorValue textBackgroundColor) {
        this.setProperty(ProjectStatusItemProperties.textBackgroundColor, textBackgroundColor);
    }
}
