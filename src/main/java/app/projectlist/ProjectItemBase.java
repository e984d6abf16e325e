/*
 * Stores the display properties of one project list row in a PropertyStore and exposes them
 * through ProjectListItem getters and matching setters, each keyed by a ListItemProperties
 * constant. Writes go through setValue. initialize offers a second path that hands the raw value
 * set to the onInitialize hook and then commits it. Store change events feed the ObservableBinding
 * for data binding callbacks, and equality, hashing and lifecycle calls delegate to the store.
 */
package app.projectlist;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import app.binding.ObservableBinding;
import app.form.TextImageView;
import app.items.ProjectStatusItem;
import app.text2.TextItem;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.action.TapAction;
import app.icon.IconModel;

public abstract class ProjectItemBase implements ProjectListItem {
    /**
     * Holds every row property; subclasses reach it only through setValue, getValue and getStore.
     */
    private final PropertyStore store = new PropertyStore();
    private ObservableBinding binding;

    ProjectItemBase() {
        // The store field initializer runs before this body, so getChangeEvents sees a live store
        // here.
        binding = new ObservableBinding(this, getChangeEvents());
    }

    /**
     * Label and sub-label map to LABEL1 and LABEL2 respectively; getLabel and getSubLabel read
     * them back.
     */
    public void setLabel(TextImageView value) {
        setValue(ListItemProperties.LABEL1, value);
    }

    public void setSubLabel(TextImageView value) {
        setValue(ListItemProperties.LABEL2, value);
    }

    public void setName(TextItem value) {
        setValue(ListItemProperties.NAME, value);
    }

    /**
     * Button and getButton2 share the PROJECT_STATUS_ITEM key.
     */
    public void setButton(ProjectStatusItem value) {
        setValue(ListItemProperties.PROJECT_STATUS_ITEM, value);
    }

    /**
     * The badge is stored under the SELECTION_ICON key, and getBadgeIcon reads the same key.
     */
    public void setBadgeIcon(IconModel value) {
        setValue(ListItemProperties.SELECTION_ICON, value);
    }

    public void setAction(TapAction value) {
        setValue(ListItemProperties.TAP_ACTION, value);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binding.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binding.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public final void dispose() {
        store.dispose();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return store.observe(key);
    }

    /**
     * Sets a property value.
     *
     * @param key   The property key.
     * @param value The value to set.
     */
    public <T> void setValue(PropertyKey<T> key, T value) {
        store.setValue(key, value);
    }

    /**
     * Gets the property value store.
     *
     * @return The property store.
     */
    public synchronized PropertyValues getStore() {
        return store.getValues();
    }

    @Override
    public IconModel getBadgeIcon() {
        return getValue(ListItemProperties.SELECTION_ICON);
    }

    @Override
    public TapAction getAction() {
        return getValue(ListItemProperties.TAP_ACTION);
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    @Override
    public final void detach() {
        store.detach();
    }

    /**
     * Compares the stores alone, so an instance of any subclass can equal another that holds the
     * same stored values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProjectItemBase)) return false;

        ProjectItemBase data = (ProjectItemBase) o;

        return store.equals(data.store);
    }

    @Override
    public TextImageView getSubLabel() {
        return getValue(ListItemProperties.LABEL2);
    }

    @Override
    public IconModel getImage() {
        return getValue(ListItemProperties.IMAGE);
    }

    @Override
    public TextItem getName() {
        return getValue(ListItemProperties.NAME);
    }

    /**
     * Initializes the item and returns it.
     *
     * @return The initialized item.
     */
    public ProjectItemBase initialize() {
        // Runs the hook against the value set and commits afterwards, so values the hook puts
        // there are part of the commit; returns this so it can be chained after construction.
        final PropertyValues store = getStore();
        onInitialize(store);
        store.commit();
        return this;
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public Boolean isSelected() {
        return getValue(ListItemProperties.IS_SELECTED);
    }

    /**
     * Called when the item is initialized.
     *
     * @param store The property store.
     */
    public void onInitialize(PropertyValues store) {

    }

    /**
     * Gets a property value by key.
     *
     * @param key Property key.
     * @param <T> Property type.
     * @return Property value.
     */
    public <T> T getValue(PropertyKey<T> key) {
        return store.getValue(key);
    }

    @Override
    public ProjectStatusItem getButton2() {
        return getValue(ListItemProperties.PROJECT_STATUS_ITEM);
    }

    public SCRATCHObservable<ChangeEvent> getChangeEvents() {
        return store.getChangeEvents();
    }

    @Override
    public TextImageView getLabel() {
        return getValue(ListItemProperties.LABEL1);
    }

    public void setImage(IconModel value) {
        setValue(ListItemProperties.IMAGE, value);
    }

    /**
     * Takes the boxed Boolean; a primitive boolean overload in a subclass does not override this
     * one, and calls with a Boolean argument still resolve here.
     */
    public void setSelected(Boolean value) {
        setValue(ListItemProperties.IS_SELECTED, value);
    }

}
