/*
 * Holds a dialog's title, message, add button and hidden flag in a PropertyStore and exposes them
 * as data-binding properties. The nested builder collects values through one editor from the
 * store, fills in a default hidden flag, then commits. Getters read the store and setters write to
 * it directly. Data-binding callbacks go to an ObservableBinding fed by the store's change stream,
 * and equality and hash code depend on the store alone.
 */
package app.product.detail;

import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.button.ButtonModel;
import app.attribute.BooleanAttributeReader;
import app.text2.TextItem;
import util.MapBuilder;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

public class ProductDialog implements ProductDialogModel {
	private final PropertyStore store = new PropertyStore();

	/**
	 * Field initializers run in textual order, so store must stay declared above this field.
	 * Otherwise createObservable would read a null store during construction.
	 */
	private ObservableBinding bindings = new ObservableBinding(this,
			createObservable());

	ProductDialog() {
	}

	public static class ProductDialogBuilder {
		private final ProductDialog dialog = new ProductDialog();

		/**
		 * The editor comes from the dialog created on the line above, so these two fields must
		 * keep this order. Every builder setter writes to this single editor.
		 */
		private final PropertyValues editor = dialog.getEditor();

		ProductDialogBuilder() {
		}

		public ProductDialogBuilder addButton(ButtonModel value) {
			this.editor.set(ProductDialogProperties.addButton, value);

			return this;
		}

		public ProductDialog build() {
			// Defaults are applied before commit, so a missing hidden value is written in the same
			// commit as the explicit ones.
			dialog.applyDefaults(editor);
			editor.commit();

			return dialog;
		}

		public ProductDialogBuilder hidden(Boolean value) {
			this.editor.set(ProductDialogProperties.hidden, value);

			return this;
		}

		public ProductDialogBuilder message(TextItem value) {
			this.editor.set(ProductDialogProperties.message, value);

			return this;
		}

		public ProductDialogBuilder title(TextItem value) {
			this.editor.set(ProductDialogProperties.title, value);

			return this;
		}
	}

	public static ProductDialogBuilder builder() {
		return new ProductDialogBuilder();
	}

	/**
	 * Each call asks the store for an editor; the builder calls it once and keeps the result.
	 */
	public synchronized PropertyValues getEditor() {
		return store.edit();
	}

	@Override
	public void addOnPropertyChangedCallback(
			androidx.databinding.Observable.OnPropertyChangedCallback a_callback) {
		this.bindings.addOnPropertyChangedCallback(a_callback);
	}

	@Override
	public void removeOnPropertyChangedCallback(
			androidx.databinding.Observable.OnPropertyChangedCallback a_callback) {
		this.bindings.removeOnPropertyChangedCallback(a_callback);
	}

	@Override
	public final void release() {
		this.store.release();
	}

	@Override
	public <T> SCRATCHObservable<T> observe(PropertyKey<T> a_propertyKey) {
		return this.store.observe(a_propertyKey);
	}

	@Override
	public ButtonModel getAddButton() {
		return this.get(ProductDialogProperties.addButton);
	}

	@Override
	public synchronized void cancel() {
		this.store.cancel();
	}

	@Override
	public final void detach() {
		this.store.detach();
	}

	@Override
	public boolean equals(Object a_other) {
		if (this == a_other) {
			return true;
		} else if (!(a_other instanceof ProductDialog)) {
			return false;
		} else {
			ProductDialog l_src = (ProductDialog) a_other;

			// Two dialogs are equal when their stores are equal. The bindings field is ignored,
			// which matches hashCode.
			return this.store.equals(l_src.store);
		}

	}

	@Override
	public TextItem getMessage() {
		return this.get(ProductDialogProperties.message);
	}

	@Override
	public TextItem getTitle() {
		return this.get(ProductDialogProperties.title);
	}

	// Sets the hidden flag to false when no value was given.
	public void applyDefaults(PropertyValues a_values) {
		PropertyKey<Boolean> key = ProductDialogProperties.hidden;
		Boolean l_value = a_values.get(key);

		// Only null triggers the default; an explicit true or false from the builder is kept. The
		// default is read through BooleanAttributeReader from a one-entry map under "value".
		if (l_value == null) {
			Map l_fdef = MapBuilder.create().put("value",
					Boolean.valueOf(false)).build();
			l_value = new BooleanAttributeReader().<Boolean> readValue(
					Boolean.class, l_fdef);
			a_values.set(key, l_value);
		}

	}

	@Override
	public int hashCode() {
		return this.store.hashCode();
	}

	@Override
	public Boolean isHidden() {
		return this.get(ProductDialogProperties.hidden);
	}

	public <T> T get(PropertyKey<T> a_propertyKey) {
		return this.store.get(a_propertyKey);
	}

	public SCRATCHObservable<ChangeEvent> createObservable() {
		return this.store.changes();
	}

	public void setHidden(Boolean a_value) {
		this.set(ProductDialogProperties.hidden, a_value);
	}

	/**
	 * Writes to the store directly, not through an editor, so no commit step is involved.
	 */
	public <T> void set(PropertyKey<T> a_propertyKey, T a_value) {
		this.store.set(a_propertyKey, a_value);
	}
}
