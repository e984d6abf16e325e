/*
 * Keeps the locator's two child view models as properties in one PropertyStore and exposes their
 * changes both as a SCRATCH observable and, through ObservableBinding, to androidx data binding
 * callbacks. Getters and setters go through typed keys from DealerLocatorViewModelBindings, and
 * lifecycle calls, listeners, equality and hashing all delegate to the store.
 */
package app.map;

import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import com.dralanor.scratch.core.event.SCRATCHObservable;

public abstract class DealerLocatorViewModelBase implements DealerLocatorViewModel {
	private final PropertyStore viewModelState;
	private ObservableBinding observableBinder;

	DealerLocatorViewModelBase() {
		viewModelState = new PropertyStore();
		// The store must exist first because getObservable reads it to feed the binding.
		observableBinder = new ObservableBinding(this, getObservable());
	}

	public SCRATCHObservable<ChangeEvent> getObservable() {
		return viewModelState.getObservable();
	}

	@Override
	public void addOnPropertyChangedCallback(final androidx.databinding.Observable.OnPropertyChangedCallback callback) {
		observableBinder.subscribe(callback);
	}

	@Override
	public void removeOnPropertyChangedCallback(final androidx.databinding.Observable.OnPropertyChangedCallback callback) {
		observableBinder.unsubscribe(callback);
	}

	@Override
	public DealerDetailsView getTalsaRenListViewModel() {
		return getProperty(DealerLocatorViewModelBindings.dealerLocatorListViewModelProperty);
	}

	public void setTalsaRenListViewModel(DealerDetailsView value) {
		setProperty(DealerLocatorViewModelBindings.dealerLocatorListViewModelProperty, value);
	}

	public void setMapViewModel(MapScreen value) {
		setProperty(DealerLocatorViewModelBindings.mapViewModelProperty, value);

	}

	/**
	 * Subscription group owned by the store; the presenter ties its result and search
	 * subscriptions to it.
	 */
	public com.dralanor.scratch.core.event.CancellableGroup getEvents() {
		return viewModelState.getEvents();
	}

	public <T> void setProperty(PropertyKey<T> descriptor, T value) {
		viewModelState.setProperty(descriptor, value);
	}

	/**
	 * attach disposes the property store, and being final it cannot be changed by subclasses.
	 */
	@Override
	public final void attach() {
		viewModelState.dispose();
	}

	@Override
	public <T> SCRATCHObservable<T> observe(PropertyKey<T> descriptor) {
		return viewModelState.observeProperty(descriptor);
	}

	/**
	 * Synchronized on this instance, so two cancel calls on the same view model never run the
	 * store's cancel at once.
	 */
	@Override
	public synchronized void cancel() {
		viewModelState.cancel();
	}

	public void setOnDismissListener(Runnable listener) {
		viewModelState.setOnDismissListener(listener);
	}

	@Override
	public final void detach() {
		viewModelState.detach();
	}

	public void setOnBackListener(Runnable listener) {
		viewModelState.setOnBackListener(listener);
	}

	/**
	 * Two view models are equal when their stores are equal, and hashCode uses the same store so
	 * equal objects hash alike.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof DealerLocatorViewModelBase))
			return false;
		DealerLocatorViewModelBase other = (DealerLocatorViewModelBase) obj;
		return viewModelState.equals(other.viewModelState);
	}

	@Override
	public int hashCode() {
		return viewModelState.hashCode();
	}

	@Override
	public MapScreen getMapViewModel() {
		return getProperty(DealerLocatorViewModelBindings.mapViewModelProperty);
	}

	public <T> T getProperty(PropertyKey<T> descriptor) {
		return viewModelState.getProperty(descriptor);
	}
}
