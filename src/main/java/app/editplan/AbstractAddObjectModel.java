/*
 * Shared base for the add-object screen model. It keeps every screen value in one PropertyStore,
 * keyed by ObjectSpecificationProperties, and exposes typed setters and getters over it. Each
 * setter goes through setProperty and each getter goes through getProperty, so the store is the
 * only state. The store also supplies the change stream that ObservableBinding wraps for
 * data-binding callbacks, the cancellable group that subclasses use for subscriptions, and the
 * destroy, detach and cancel lifecycle. Equality and hash follow the store's contents, not
 * identity.
 */
package app.editplan;

import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.content.ToolbarModel;
import app.icon.IconModel;
import app.text2.TextItem;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

import java.util.List;

public abstract class AbstractAddObjectModel implements AddObjectModel {

        /**
         * Adapts the store's change stream to data-binding property callbacks; the add and remove
         * callback methods forward to it.
         */
        private ObservableBinding bindings;
        private final PropertyStore store;

	/**
	 * Package-private, so only classes in this package can extend it. The store must be assigned
	 * before the binding, because createEvents reads this.store and would otherwise see null.
	 */
	AbstractAddObjectModel() {
            this.store = new PropertyStore();
	    this.bindings = new ObservableBinding(this, createEvents());
        }

        /**
         * Stored under objectTypeName, the same key that getInfo reads.
         */
        public void setInfo(TextItem value) {
	    this.setProperty(ObjectSpecificationProperties.objectTypeName, value);
        }

        @Override
        public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
		this.bindings.addOnPropertyChangedCallback(callback);
	}

	@Override
	public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
		this.bindings.removeOnPropertyChangedCallback(callback);
	}

        public void setDimensions(DimensionsView value) {
	    this.setProperty(ObjectSpecificationProperties.sizeAdjustmentViewModel, value);
        }

        public void setItems(List<ActionItemView> value) {
	    this.setProperty(ObjectSpecificationProperties.specificationItems, value);
        }

        public void setToolbar(ToolbarModel value) {
	    this.setProperty(ObjectSpecificationProperties.toolbar, value);
        }

        /**
         * Returns the store's cancellable group; subclasses pass it to each subscription they
         * open.
         */
        public CancellableGroup getEvents() {
	    return this.store.getCancellables();
        }

        @Override
        public DimensionsView getDimensions() {
	    return getProperty(ObjectSpecificationProperties.sizeAdjustmentViewModel);
        }

        /**
         * Generic write used by every typed setter; a value can only be read back through the same
         * key.
         */
        public <T> void setProperty(PropertyKey<T> key, T value) {
	    this.store.setValue(key, value);
        }

        /**
         * Final, so subclasses cannot change how teardown reaches the store; detach below is final
         * for the same reason.
         */
        @Override
        public final void destroy() {
	    this.store.destroy();
        }

        @Override
        public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        	return store.observeProperty(key);
        }

        @Override
        public TextItem getInfo() {
	    return getProperty(ObjectSpecificationProperties.objectTypeName);
        }

        @Override
        public synchronized void cancel() {
	    this.store.cancel();
        }

        public void setOnDismissListener(Runnable handler) {
	    this.store.setOnDismissListener(handler);
        }

        @Override
        public final void detach() {
	    this.store.detach();
        }

        public void setOnBackListener(Runnable handler) {
	    this.store.setOnBackListener(handler);
        }

        @Override
        public boolean equals(Object obj) {
          if (this == obj) {
            return true;
          }

          // The check is only instanceof AbstractAddObjectModel, so instances of two different
          // subclasses compare equal when their stores are equal.
          if ((obj instanceof AbstractAddObjectModel) == false) {
            return false;
          }

          AbstractAddObjectModel other = (AbstractAddObjectModel) obj;
	    return this.store.equals(other.store);
        }

        @Override
        public ToolbarModel getToolbar() {
	    return getProperty(ObjectSpecificationProperties.toolbar);
        }

        public <T> T getProperty(PropertyKey<T> key) {
            return this.store.getValue(key);
        }

        @Override
        public int hashCode() {
	    return store.hashCode();
        }

        public List<ActionItemView> getItems() {
	    return getProperty(ObjectSpecificationProperties.specificationItems);
        }

        /**
         * Reads description, the key that setTitle writes.
         */
        @Override
        public TextItem getDescription() {
	    return getProperty(ObjectSpecificationProperties.description);
        }

        @Override
        public IconModel getIcon() {
	    return getProperty(ObjectSpecificationProperties.objectTypeImageView);
        }

	/**
	 * Called from the constructor to feed ObservableBinding.
	 */
	public SCRATCHObservable<ChangeEvent> createEvents() {
		return this.store.createObservable();
	}

        public void setTitle(TextItem value) {
	    this.setProperty(ObjectSpecificationProperties.description, value);
        }

        public void setIcon(IconModel value) {
	    this.setProperty(ObjectSpecificationProperties.objectTypeImageView, value);
        }
}
