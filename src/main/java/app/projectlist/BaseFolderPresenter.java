package app.projectlist;

import androidx.databinding.Observable;
import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.content.ToolbarModel;
import app.form.ImageLabelActionItem;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * Models a view for displaying contents of each folder item.
 */
public abstract class BaseFolderPresenter
        implements FolderPresenter {
    /**
    * Stores the property values
    */
    private final PropertyStore store = new PropertyStore();

    /**
     * Created in the constructor and used only to forward addOnPropertyChangedCallback and removeOnPropertyChangedCallback.
     */
    private ObservableBinding binding;

    /**
     * Creates a new instance of the {@link BaseFolderPresenter}
     */
    BaseFolderPresenter() {
        // Field initializers run before this body, so store already exists when observeState() is
        // called here.
        binding = new ObservableBinding(this, observeState());
    }

    /**
     * Retrieves the value of header
     */
    @Override
    public FolderHeader getHeader() {
        // Getter names do not match their key names. getHeader reads emptyViewProperty, and
        // setHeader writes the same key. Each getter must keep the same key as its setter.
        return get4(ProjectListViewProperties.emptyViewProperty);
    }

    /**
     * Retrieves the value of cameraButton
     */
    @Override
    public ButtonModel getCameraButton() {
        return get4(ProjectListViewProperties.addProjectButtonProperty);
    }

    /**
     * Retrieves the value of toolbar
     */
    @Override
    public ToolbarModel getToolbar() {
        return get4(ProjectListViewProperties.toolbarProperty);
    }

    /**
     * Retrieves the value of router
     */
    @Override
    public ProjectItemsHolder getRouter() {
        return get4(ProjectListViewProperties.projectListContainerProperty);
    }

    /**
     * Retrieves the value of emptyFolderButton
     */
    @Override
    public TextItem getEmptyFolderButton() {
        // Returns a TextItem stored under projectsFilterProperty, unlike FolderHeader, whose
        // getEmptyFolderButton returns a ButtonModel.
        return get4(ProjectListViewProperties.projectsFilterProperty);
    }

    /**
     * Retrieves the value of statusItem
     */
    @Override
    public ImageLabelActionItem getStatusItem() {
        return get4(ProjectListViewProperties.projectsFilteredEmptyViewProperty);
    }

    /**
     * Retrieves the value of tapHandler
     */
    @Override
    public ProjectButtons getTapHandler() {
        return get4(ProjectListViewProperties.manageProjectsToolsProperty);
    }

    /**
     * Retrieves the value of productListButton
     */
    @Override
    public ButtonModel getProductListButton() {
        return get4(ProjectListViewProperties.projectsFilterButtonProperty);
    }


    /**
     * Sets the value of {@link ProjectListViewProperties#stateProperty}.
     * @param value The value to set.
     */
    public void setMode2(ScreenMode value) {
        set(ProjectListViewProperties.stateProperty, value);
    }

    /**
     * Gets the value of {@link ProjectListViewProperties#stateProperty}.
     */
    public ScreenMode getMode() {
        return get4(ProjectListViewProperties.stateProperty);
    }

    public <T> T get4(PropertyKey<T> key) {
        return store.get(key);
    }

    /**
     * Opens the editor to edit the properties in a transaction.
     */
    public synchronized PropertyValues openEditor() {
        // Shares this object's lock with cancel.
        return store.edit();
    }

    public SCRATCHObservable<ChangeEvent> observeState() {
        return store.observeState();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return store.observe(key);
    }


    public <T> void set(PropertyKey<T> key, T value) {
        store.set(key, value);
    }

    /**
     * Equality and hashCode depend only on the stored values, not on the binding or the subclass
     * type.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BaseFolderPresenter)) return false;
        BaseFolderPresenter bindable = (BaseFolderPresenter)o;
        return store.equals(bindable.store);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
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

    /**
     * Returns the store's subscriptions as they are.
     */
    public com.dralanor.scratch.core.event.CancellableGroup getEvents() {
        return store.getSubscriptions();
    }


    /**
    * Detaches all the bindings and frees resources.
    */
    @Override
    public final void detach() {
        store.detach();
    }

    @Override
    public final void clearSubscriptions() {
        store.clear();
    }

    @Override
    public void attach() { clearSubscriptions(); }


    /**
     * Each setter writes the store directly, outside any editor transaction.
     */
    public void setHeader(FolderHeader header) {
        set(ProjectListViewProperties.emptyViewProperty, header);
    }


    public void setCameraButton(ButtonModel cameraButton) {
        set(ProjectListViewProperties.addProjectButtonProperty, cameraButton);
    }


    public void setToolbar(ToolbarModel toolbar) {
        set(ProjectListViewProperties.toolbarProperty, toolbar);
    }


    public void setEmptyFolderButton(TextItem emptyFolderButton) {
        set(ProjectListViewProperties.projectsFilterProperty, emptyFolderButton);
    }


    public void setStatusItem(ImageLabelActionItem statusItem) {
        set(ProjectListViewProperties.projectsFilteredEmptyViewProperty, statusItem);
    }


    public void setTapHandler(ProjectButtons tapHandler) {
        set(ProjectListViewProperties.manageProjectsToolsProperty, tapHandler);
    }


    public void setProductListButton(ButtonModel productListButton) {
        set(ProjectListViewProperties.projectsFilterButtonProperty, productListButton);
    }

    public void setRouter(ProjectItemsHolder router) {
        set(ProjectListViewProperties.projectListContainerProperty, router);
    }

    /**
     * Opens an editor, lets a subclass write through onEditorReady, then commits everything as one
     * transaction. It returns this so the call can be chained.
     */
    public BaseFolderPresenter refresh() {
        PropertyValues editor = openEditor();
        onEditorReady(editor);
        editor.commit();
        return this;
    }

    /**
     * Does nothing here. Writes made by an override land in the same commit as the rest of
     * refresh.
     */
    public void onEditorReady(PropertyValues editor) {
        // A subclass of this view model can override this
        // and then do something with the editor before
        // the transaction is committed.
    }

    /**
     * Passed straight to the store, which holds the listener.
     */
    public void setOnDismissListener(Runnable value) {
        store.setOnDismissListener(value);
    }

    public void setOnBackListener(Runnable value) {
        store.setOnBackListener(value);
    }

}
