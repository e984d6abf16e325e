/*
 * Holds a choice list's title, tooltip, choices and hidden flag in a private PropertyStore keyed
 * by ChoiceListMeta. Its constructor is package-private, so outside the package it is created
 * through newBuilder. Each with call writes straight into the state object returned by getState,
 * and build fills in a false hidden flag if none was given and then freezes that state. After
 * construction only setChoices and the generic setValue change values, and data-binding callbacks
 * go through the ObservableBinding made over the store's change observable.
 */
package brarorex;

import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.property.ChangeEvent;
import app.property.Property;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;
import util.MapBuilder;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import java.util.List;
import java.util.Map;
import app.attribute.BooleanAttributeReader;

public class ChoiceListModelImpl implements ChoiceListModel {
	
	private final PropertyStore store = new PropertyStore();
	
	private ObservableBinding binding;
	
	ChoiceListModelImpl() {
		binding = new ObservableBinding(this, createObservable());
	}

	public static ChoiceListModelBuilder newBuilder() {
		return new ChoiceListModelBuilder();
	}

	/**
	 * The builder captures this object once, when it is constructed, and writes every with value
	 * into it.
	 */
	public synchronized PropertyValues getState() {
		return store.values();
	}

	@Override
	public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback a) {
		binding.subscribe(a);
	}

	@Override
	public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback a) {
		binding.unsubscribe(a);
	}

	@Override
	public ButtonModel getTooltip() {
		return getValue(ChoiceListMeta.tooltipProperty);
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
		if (!(object instanceof ChoiceListModelImpl)) return false;
		ChoiceListModelImpl other = (ChoiceListModelImpl) object;
		return store.equals(other.store);
	}

	@Override
	public List<ChoiceItem> getChoices() {
		return getValue(ChoiceListMeta.choicesProperty);
	}

	@Override
	public TextItem getTitle() {
		return getValue(ChoiceListMeta.titleProperty);
	}

	/**
	 * Sets isHidden to false when the state has no value for it.
	 */
	public void initDefaultHidden(PropertyValues state) {
		Property<Boolean> property = ChoiceListMeta.hiddenProperty;
		if (state.getValue(property) == null) {
			// Only a missing value is replaced, so a flag the caller already set is kept. The
			// default is a map holding Boolean.FALSE under "value", read back as a Boolean by the
			// attribute reader.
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
		return getValue(ChoiceListMeta.hiddenProperty);
	}

	public <T> T getValue(PropertyKey<T> key) {
		return store.get(key);
	}

	public SCRATCHObservable<ChangeEvent> createObservable() {
		return store.observable();
	}

	public void setChoices(List<ChoiceItem> value) {
		setValue(ChoiceListMeta.choicesProperty, value);
	}

	public <T> void setValue(PropertyKey<T> key, T value) {
		store.set(key, value);
	}

	public static class ChoiceListModelBuilder {

		/**
		 * Each builder creates its own model when constructed, and build hands out that same
		 * instance.
		 */
		private final ChoiceListModelImpl model = new ChoiceListModelImpl();
		private final PropertyValues state = model.getState();
		
		ChoiceListModelBuilder() {}

		public ChoiceListModelImpl build() {
			// The default hidden flag is set before freeze so it becomes part of the frozen state;
			// a title or tooltip that was never given stays unset.
			model.initDefaultHidden(state);
			state.freeze();
			return model;
		}

		public ChoiceListModelBuilder withChoices(List<ChoiceItem> value) {
			state.setValue(ChoiceListMeta.choicesProperty, value);
			return this;
		}

		public ChoiceListModelBuilder withTitle(TextItem value) {
			state.setValue(ChoiceListMeta.titleProperty, value);
			return this;
		}

		public ChoiceListModelBuilder withTooltip(ButtonModel value) {
			state.setValue(ChoiceListMeta.tooltipProperty, value);
			return this;
		}
	}
}
