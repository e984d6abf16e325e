/*
 * Holds estimator screen state in a PropertyStore keyed by EstimatorProperties and exposes typed
 * getters for the EstimatorState2 contract. Data-binding callbacks are forwarded to an
 * ObservableBinding that is fed by the store's change events. Instances come from Builder, which
 * writes values straight into the state's store, fills a default items list if none was set, then
 * calls seal on those values before returning the state. Equality and hash code depend only on
 * store contents. Release, cancel and detach are delegated to the store.
 */
package app.estimator4;

import androidx.databinding.Observable;

import app.attribute.ListAttributeReader;
import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.cell.PropertyItem;
import app.property.ChangeEvent;
import app.property.Property2;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.ui3.DualButtonTitleView;
import util.MapBuilder;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;
import java.util.Map;

public class EstimatorStateImpl implements EstimatorState2 {
	/**
	 * Every property lives here; getters, setters, observers and equality all read this one store.
	 */
	private final PropertyStore store = new PropertyStore();
	private ObservableBinding binder;

	EstimatorStateImpl() {
		// Routes store change events to data-binding callbacks, which are added through addOnPropertyChangedCallback and
		// removed through removeOnPropertyChangedCallback.
		this.binder = new ObservableBinding(this, observeEvents());
	}

	public static Builder builder() {
		return new Builder();
	}

	public SCRATCHObservable<ChangeEvent> observeEvents() {
		return store.createObservable();
	}

	@Override
	public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
		binder.subscribe(callback);
	}

	@Override
	public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
		binder.unsubscribe(callback);
	}

	public void setDimensions(List<MeasurementModel> value) {
		setValue(EstimatorProperties.dimensionsProperty, value);
	}

	public <T> void setValue(PropertyKey<T> key, T value) {
		store.set(key, value);
	}

	/**
	 * Returns the store's values object, which the Builder writes into directly before sealing.
	 */
	public synchronized PropertyValues getStore() {
		return store.getValues();
	}

	@Override
	public final void release() {
		store.release();
	}

	@Override
	public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
		return store.observe(key);
	}

	@Override
	public List<PropertyItem> getItems() {
		return getValue(EstimatorProperties.itemsProperty);
	}

	@Override
	public ButtonModel getSummary() {
		return getValue(EstimatorProperties.summaryProperty);
	}

	@Override
	public synchronized void cancel() {
		store.cancel();
	}

	@Override
	public final void detach() {
		store.detach();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof EstimatorStateImpl)) return false;
		EstimatorStateImpl other = (EstimatorStateImpl)obj;
		// Compares store contents only; the binder takes no part, which keeps this consistent with
		// hashCode.
		return store.equals(other.store);
	}

	@Override
	public DualButtonTitleView getToggle() {
		return getValue(EstimatorProperties.toggleProperty);
	}

	@Override
	public int hashCode() {
		return store.hashCode();
	}

	@Override
	public List<MeasurementModel> getDimensions() {
		return getValue(EstimatorProperties.dimensionsProperty);
	}

	/**
	 * Fills in the items list when no value was set.
	 */
	public void initDefaults(PropertyValues values) {
		Property2<List<PropertyItem>> itemsProperty = EstimatorProperties.itemsProperty;
		// Only a null items value gets the default; a list set through the builder, even an empty
		// one, is kept.
		if (values.get(itemsProperty) == null) {
			Map createTypes = MapBuilder.create().build();
			// The default is whatever ListAttributeReader reads for List from an empty map.
			values.set(itemsProperty, new ListAttributeReader().readValue(List.class, createTypes));
		}
	}

	public <T> T getValue(PropertyKey<T> key) {
		return store.get(key);
	}

	/**
	 * Setters write into the values of the state under construction and return the builder for
	 * chaining; build finishes it.
	 */
	public static class Builder {
		private final EstimatorStateModel state;
		private final PropertyValues store;

		Builder() {
			this.state = new EstimatorStateModel();
			// Keeps a reference to the state's own values, so each setter writes straight into the
			// state being built.
			this.store = state.getStore();
		}

		public EstimatorStateImpl build() {
			// Defaults are filled in first, so the seal call that follows covers them too.
			state.initDefaults(store);
			store.seal();
			// Returns the EstimatorStateModel made in the constructor; a second build call runs
			// defaults and seal again on that same object.
			return state;
		}

		public Builder setItems(List<PropertyItem> value) {
			store.set(EstimatorProperties.itemsProperty, value);
			return this;
		}

		public Builder setDimensionsList(List<MeasurementModel> value) {
			store.set(EstimatorProperties.dimensionsProperty, value);
			return this;
		}

		public Builder setSummary(ButtonModel value) {
			store.set(EstimatorProperties.summaryProperty, value);
			return this;
		}

		public Builder setToggle(DualButtonTitleView value) {
			store.set(EstimatorProperties.toggleProperty, value);
			return this;
		}

	}
}
