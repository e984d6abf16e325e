/*
 * Holds the import-projects model's state in a PropertyStore and forwards lifecycle calls, change
 * observation and data-binding callbacks to it. It declares no typed properties of its own, so
 * subclasses work through getEventDispatcher and observe. Equality and hash both follow the store.
 */
package importprojects;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

/**
 * Base implementation of the {@link ImportProjectsModel} interface, backed by a property store.
 */
public abstract class AbstractImportProjectsModel implements ImportProjectsModel {

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (!(o instanceof AbstractImportProjectsModel)) {
			return false;
		}

		AbstractImportProjectsModel that = (AbstractImportProjectsModel) o;
		return lifecycle.equals(that.lifecycle);
	}

	@Override
	public final void dispose() {
		lifecycle.dispose();
	}

	public SCRATCHObservable<ChangeEvent> getEventObservable() {
		return lifecycle.getEventObservable();
	}

	@Override
	public int hashCode() {
		return lifecycle.hashCode();
	}

	@Override
	public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
		bindingDelegate.subscribe(callback);
	}

	public CancellableGroup getEventDispatcher() {
		return lifecycle.getEventDispatcher();
	}

	@Override
	public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
		bindingDelegate.unsubscribe(callback);
	}

	/**
	 * Must stay above bindingDelegate: its initializer calls getEventObservable(), which reads
	 * this field, and field initializers run in source order.
	 */
	private final PropertyStore lifecycle = new PropertyStore();

	@Override
	public synchronized void cancel() {
		lifecycle.cancel();
	}

	@Override
	public final void detach() {
		lifecycle.detach();
	}

	private ObservableBinding bindingDelegate = new ObservableBinding(this, getEventObservable());

	@Override
	public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
		return lifecycle.observe(key);
	}

}
