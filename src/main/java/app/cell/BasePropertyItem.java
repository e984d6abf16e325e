/*
 * A list-row view model whose title, value button, right icon, and placeholder and read-only flags
 * are kept in a PropertyStore keyed by PropertyItemDescriptors. It bridges the store's change
 * stream to data-binding callbacks the same way as the button item. Values can be changed in two
 * ways: edit() and apply() commit several at once, and setProperty writes a single key straight to
 * the store. There is no defaults step, so every flag holds whatever was last written to it.
 */
package app.cell;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.icon.IconModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public abstract class BasePropertyItem implements PropertyItem {
	private final PropertyStore delegate;

	private ObservableBinding binder;

	BasePropertyItem() {
		super();
		this.delegate = new PropertyStore();
		// The order matters: createObservable reads delegate, so the store has to exist before the
		// binding is built.
		this.binder = new ObservableBinding(this, this.createObservable());
	}

	public void addOnPropertyChangedCallback (final Observable.OnPropertyChangedCallback callback) {
		binder.subscribe(callback);
	}

	public void removeOnPropertyChangedCallback (final Observable.OnPropertyChangedCallback callback) {
		binder.unsubscribe(callback);
	}

	public final void clearAll () {
		delegate.clearAll();
	}

	public <T> SCRATCHObservable<T> observe (final PropertyKey<T> key) {
		return delegate.observe(key);
	}

	public synchronized void cancel () {
		delegate.cancel();
	}

	public final void detach () {
		delegate.detach();
	}

	/**
	 * Equality and hashCode both depend only on the backing store.
	 */
	public boolean equals (final Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof BasePropertyItem)) {
			return false;
		}
		final BasePropertyItem that = (BasePropertyItem)object;
		return delegate.equals(that.delegate);
	}

	public IconModel getRightImage () {
		return this.getProperty(PropertyItemDescriptors.rightImageProperty);
	}

	public TextItem getTitle () {
		return this.getProperty(PropertyItemDescriptors.titleProperty);
	}

	public ButtonModel getValue () {
		return this.getProperty(PropertyItemDescriptors.valueProperty);
	}

	public <T> T getProperty (final PropertyKey<T> key) {
		return delegate.get(key);
	}

	public int hashCode () {
		return delegate.hashCode();
	}

	public Boolean isEnabled () {
		return this.getProperty(PropertyItemDescriptors.isEnabledProperty);
	}

	public Boolean isHidden () {
		return this.getProperty(PropertyItemDescriptors.isHiddenProperty);
	}

	public Boolean isValuePlaceholder () {
		return this.getProperty(PropertyItemDescriptors.isValuePlaceholderProperty);
	}

	public SCRATCHObservable<ChangeEvent> createObservable () {
		return delegate.changes();
	}

	/**
	 * Writes through setProperty immediately, without a builder commit. DropdownItem and
	 * SurfaceItem call it after changing a selection.
	 */
	public void setValuePlaceholder (final Boolean enabled) {
		this.setProperty(PropertyItemDescriptors.isValuePlaceholderProperty, enabled);
	}

	/**
	 * Subclasses test this in a plain if, which unboxes the Boolean, so readOnly must be set
	 * (setArguments does this) before their tap or select paths run.
	 */
	public Boolean isReadOnly () {
		return this.getProperty(PropertyItemDescriptors.readOnlyProperty);
	}

	public PropertyItemBuilder edit () {
		return new PropertyItemBuilder(this.getState());
	}

	/**
	 * Writes one key directly to the store, bypassing the PropertyValues and commit path.
	 */
	public <T> void setProperty (final PropertyKey<T> key, final T value) {
		delegate.set(key, value);
	}

	public synchronized PropertyValues getState () {
		return delegate.getValues();
	}

	/**
	 * Covers five keys; isEnabled and isHidden have no setter here.
	 */
	public static class PropertyItemBuilder {
		private final PropertyValues values;

		PropertyItemBuilder (final PropertyValues values) {
			super();
			this.values = values;
		}

		/**
		 * Commits all values set through this builder in one call.
		 */
		public void apply () {
			values.commit();
		}

		public PropertyItemBuilder setValuePlaceholder (final Boolean placeholder) {
			values.set(PropertyItemDescriptors.isValuePlaceholderProperty, placeholder);
			return this;
		}

		public PropertyItemBuilder setReadOnly (final Boolean readOnly) {
			values.set(PropertyItemDescriptors.readOnlyProperty, readOnly);
			return this;
		}

		public PropertyItemBuilder setRightImage (final IconModel image) {
			values.set(PropertyItemDescriptors.rightImageProperty, image);
			return this;
		}

		public PropertyItemBuilder setTitle (final TextItem title) {
			values.set(PropertyItemDescriptors.titleProperty, title);
			return this;
		}

		public PropertyItemBuilder setValue (final ButtonModel value) {
			values.set(PropertyItemDescriptors.valueProperty, value);
			return this;
		}

	}
}
