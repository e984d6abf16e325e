/*
 * Holds a list of QuestionViewModel items and a hidden flag in a private PropertyStore keyed by
 * ItemsModelMeta. Outside the package it is created through newBuilder. The builder's withItems
 * writes into the state object from getState, and its build sets a missing hidden flag to false
 * before freezing that state. setItems, setHidden and setValue change values afterwards, while
 * binding callbacks, equality, hashing and lifecycle calls all go through the store.
 */
package brarorex;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.Property;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import util.MapBuilder;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import java.util.List;
import java.util.Map;

public class ItemsModelImpl implements ItemsModel {
	
	private final PropertyStore store = new PropertyStore();
	
	private ObservableBinding binding;
	
	ItemsModelImpl() {
		binding = new ObservableBinding(this, createObservable());
	}

	public static ItemsModelBuilder newBuilder() {
		return new ItemsModelBuilder();
	}

	public <T> void setValue(PropertyKey<T> key, T value) {
		store.set(key, value);
	}

	@Override
	public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback a) {
		binding.subscribe(a);
	}

	@Override
	public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback a) {
		binding.unsubscribe(a);
	}

	/**
	 * The builder keeps this reference from its own construction and writes its with value into it
	 * directly.
	 */
	public synchronized PropertyValues getState() {
		return store.values();
	}

	@Override
	public final void dispose() {
		store.dispose();
	}

	@Override
	public <T> SCRATCHObservable<T> observe(PropertyKey<T> propertyKey) {
		return store.observe(propertyKey);
	}

	@Override
	public List<QuestionViewModel> getItems() {
		return getValue(ItemsModelMeta.itemsProperty);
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
	public boolean equals(Object object) {
		if (this == object) return true;
		if (!(object instanceof ItemsModelImpl)) return false;
		ItemsModelImpl other = (ItemsModelImpl) object;
		return store.equals(other.store);
	}

	/**
	 * Sets isHidden to false when the state has no value for it.
	 */
	public void initDefaultHidden(PropertyValues state) {
		Property<Boolean> property = ItemsModelMeta.hiddenProperty;
		if (state.getValue(property) == null) {
			// Only an absent value is filled, so a flag already set to true stays true. The reader
			// turns a map with Boolean.FALSE under "value" into a Boolean.
			Map map = MapBuilder.create()
					.put("value", Boolean.FALSE)
					.build();
			BooleanAttributeReader reader = new BooleanAttributeReader();
			state.setValue(property, reader.readValue(Boolean.class, map));
		}
	}

	@Override
	public int hashCode() {
		return store.hashCode();
	}

	@Override
	public Boolean isHidden() {
		return getValue(ItemsModelMeta.hiddenProperty);
	}

	public <T> T getValue(PropertyKey<T> key) {
		return store.get(key);
	}

	public SCRATCHObservable<ChangeEvent> createObservable() {
		return store.observable();
	}

	public void setHidden(Boolean value) {
		setValue(ItemsModelMeta.hiddenProperty, value);
	}

	public void setItems(List<QuestionViewModel> list) {
		setValue(ItemsModelMeta.itemsProperty, list);
	}

	public static class ItemsModelBuilder {

		private final ItemsModelImpl model = new ItemsModelImpl();
		private final PropertyValues state = model.getState();
		
		ItemsModelBuilder() {}

		public ItemsModelImpl build() {
			// Filling the default before freeze makes the hidden flag part of the frozen state
			// even when the caller never sets it.
			model.initDefaultHidden(state);
			state.freeze();
			return model;
		}

		public ItemsModelBuilder withItems(List<QuestionViewModel> value) {
			state.setValue(ItemsModelMeta.itemsProperty, value);
			return this;
		}
	}

}
