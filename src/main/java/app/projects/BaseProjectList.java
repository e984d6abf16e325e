/*
 * Base for the project list screen model. The toolbar, empty view, list container, add button,
 * manage tools and screen mode live in a PropertyStore under ProjectListProperties keys; setters
 * write them and getters read them. ProjectListPresenter sets its components through the setters
 * and then calls start, which opens a pending state, lets onConfigure add to it and commits it.
 * Data-binding callbacks go through an ObservableBinding fed by the store's change stream.
 * Lifecycle calls, listeners, equality and hashing delegate to the same store, and getProperties
 * exposes its CancellableGroup for subscriptions.
 */
package app.projects;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;

import app.button.ButtonModel;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

import app.content.ToolbarModel;

import app.projectlist.FolderHeader;
import app.projectlist.ProjectButtons;
import app.projectlist.ProjectItemsHolder;
import app.projectlist.ScreenMode;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

public abstract class BaseProjectList implements ProjectListScreen {

    /**
     * Must precede binding: field initializers run in order, and binding's initializer calls
     * changes(), which reads this store.
     */
    private final PropertyStore lifecycle = new PropertyStore();
    private ObservableBinding binding = new ObservableBinding(this, changes());

    BaseProjectList() {
    }

    /**
     * Hook that start runs between opening and committing the state; it is empty here, so a
     * subclass overrides it to put its values into the same commit.
     */
    public void onConfigure(PropertyValues values) {
    }

    public SCRATCHObservable<ChangeEvent> changes() {
        return lifecycle.changes();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.unsubscribe(callback);
    }

    @Override
    public ProjectItemsHolder getProjectListContainer() {
        return readProperty(ProjectListProperties.PROJECT_LIST_CONTAINER);
    }

    public <T> T readProperty(PropertyKey<T> key) {
        return lifecycle.readProperty(key);
    }

    @Override
    public final void release() {
        lifecycle.release();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return lifecycle.observe(key);
    }

    /**
     * The setters go through writeProperty on the store, not through a pending PropertyValues from
     * newState.
     */
    public void setAddProjectButton(ButtonModel addProjectButton) {
        writeProperty(ProjectListProperties.ADD_PROJECT_BUTTON, addProjectButton);
    }

    public void setEmptyView(FolderHeader emptyView) {
        writeProperty(ProjectListProperties.EMPTY_VIEW, emptyView);
    }

    public void setManageProjectsTools(ProjectButtons manageProjectsTools) {
        writeProperty(ProjectListProperties.MANAGE_PROJECTS_TOOLS, manageProjectsTools);
    }

    @Override
    public synchronized void cancel() {
        lifecycle.cancel();
    }

    /**
     * Dismiss and back listeners are handed to the store itself and have no key in
     * ProjectListProperties.
     */
    public void setOnDismissListener(Runnable onDismissListener) {
        lifecycle.setOnDismissListener(onDismissListener);
    }

    public void setProjectListContainer(ProjectItemsHolder projectListContainer) {
        writeProperty(ProjectListProperties.PROJECT_LIST_CONTAINER, projectListContainer);
    }

    public void setOnBackListener(Runnable onBackListener) {
        lifecycle.setOnBackListener(onBackListener);
    }

    public void setState(ScreenMode state) {
        writeProperty(ProjectListProperties.STATE, state);
    }

    public void setToolbar(ToolbarModel toolbar) {
        writeProperty(ProjectListProperties.TOOLBAR, toolbar);
    }

    @Override
    public ProjectButtons getManageProjectsTools() {
        return readProperty(ProjectListProperties.MANAGE_PROJECTS_TOOLS);
    }

    @Override
    public ButtonModel getAddProjectButton() {
        return readProperty(ProjectListProperties.ADD_PROJECT_BUTTON);
    }

    @Override
    public final void detach() {
        lifecycle.detach();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BaseProjectList)) return false;

        BaseProjectList that = (BaseProjectList) o;

        return lifecycle.equals(that.lifecycle);
    }

    @Override
    public ToolbarModel getToolbar() {
        return readProperty(ProjectListProperties.TOOLBAR);
    }

    @Override
    public int hashCode() {
        return lifecycle.hashCode();
    }

    @Override
    public FolderHeader getEmptyView() {
        return readProperty(ProjectListProperties.EMPTY_VIEW);
    }

    /**
     * ProjectListPresenter passes this group as the parent when subscribing and when starting its
     * attachItems task.
     */
    public CancellableGroup getProperties() {
        return lifecycle.getProperties();
    }

    public <T> void writeProperty(PropertyKey<T> key, T value) {
        lifecycle.writeProperty(key, value);
    }

    public synchronized PropertyValues newState() {
        return lifecycle.newState();
    }

    public ScreenMode getState() {
        return readProperty(ProjectListProperties.STATE);
    }

    /**
     * onConfigure must see the state before it is committed; start returns this so the call can be
     * chained.
     */
    public BaseProjectList start() {
        PropertyValues state = newState();
        onConfigure(state);
        state.commit();
        return this;
    }
}
