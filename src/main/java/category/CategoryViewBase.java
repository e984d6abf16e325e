/*
 * Holds the category screen's toolbar, image and list container in one PropertyStore keyed by
 * CategoryProperties. ObservableBinding forwards the store's change events to Android data-binding
 * callbacks. Cancellation, detaching, disposal, the dismiss and back listeners, and the events
 * group that subscriptions attach to are all delegated to the same store. Equality and hash code
 * come from the store alone.
 */
package category;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;

import app.content.ToolbarModel;

import app.ui.categories.CategoryScreenViewModel;

import app.ui3.IconItem;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

public abstract class CategoryViewBase implements CategoryScreen {

    private final PropertyStore scratchState;
    private ObservableBinding bindingHelper;

    /**
     * The store must be created first, because createStateObservable reads it while the binding is
     * being built.
     */
    CategoryViewBase() {
        this.scratchState = new PropertyStore();
        this.bindingHelper = new ObservableBinding(this, createStateObservable());
    }

    /**
     * Group that presenter subscriptions register with, so cancel or disposeAll on the store can
     * end them together.
     */
    public CancellableGroup getEvents() {
        return this.scratchState.getEvents();
    }

    @Override
    public void addOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback callback) {
        bindingHelper.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback callback) {
        bindingHelper.unsubscribe(callback);
    }

    public <T> void setState(final PropertyKey<T> key, final T value) {
        scratchState.setState(key, value);
    }

    @Override
    public final void disposeAll() {
        scratchState.disposeAll();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(final PropertyKey<T> key) {
        return scratchState.observeState(key);
    }

    @Override
    public CategoryScreenViewModel getCategoryListContainer() {
        return getState(CategoryProperties.categoryListProperty);
    }

    @Override
    public synchronized void cancel() { scratchState.cancel(); }

    public void setOnDismissListener(final Runnable callable) {
        scratchState.setOnDismissListener(callable);
    }

    @Override
    public final void detach() {
        scratchState.detach();
    }

    public void setOnBackListener(final Runnable callable) {
        scratchState.setOnBackListener(callable);
    }

    /**
     * Two instances compare equal when their stores do, whichever subclass they are; hashCode uses
     * the same store, which keeps the two consistent.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof CategoryViewBase)) return false;
        final CategoryViewBase that = (CategoryViewBase) o;
        return this.scratchState.equals(that.scratchState);
    }

    @Override
    public ToolbarModel getToolbar() {
        return getState(CategoryProperties.toolbarProperty);
    }

    public <T> T getState(final PropertyKey<T> key) {
        return scratchState.getState(key);
    }

    @Override
    public int hashCode() {
        return scratchState.hashCode();
    }

    public SCRATCHObservable<ChangeEvent> createStateObservable() {
        return scratchState.createStateObservable();
    }

    /**
     * Every setter goes through setState, so each change flows into the store and out through the
     * state observable to bound callbacks.
     */
    public void setCategoryImageView(final IconItem value) {
        setState(CategoryProperties.categoryImageProperty, value);
    }

    public void setCategoryListContainer(final CategoryScreenViewModel value) {
        setState(CategoryProperties.categoryListProperty, value);
    }

    public void setToolbar(final ToolbarModel value) {
        setState(CategoryProperties.toolbarProperty, value);
    }

}
