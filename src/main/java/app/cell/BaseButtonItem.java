/*
 * A button view model whose values live in a PropertyStore and are read back by typed keys from
 * ButtonItemDescriptors. Changes are written into the PropertyValues object returned by getState,
 * either directly in initialize or through ButtonItemBuilder, and are committed in one step. The
 * store's change stream, taken from createObservable, is handed to an ObservableBinding so that
 * data-binding callbacks can subscribe. Equality and hash codes are delegated to the store, so two
 * items compare by their stores rather than by identity.
 */
package app.cell;

import androidx.databinding.Observable;

import app.action.TapAction;
import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.property.ChangeEvent;
import app.property.ImageResource;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import util.MapBuilder;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

public abstract class BaseButtonItem implements ButtonModel {
	private final PropertyStore delegate;

	private ObservableBinding binder;

	BaseButtonItem() {
		super();
		this.delegate = new PropertyStore();
		// delegate must be assigned on the line above, because createObservable reads it to build
		// the change stream that the binding wraps.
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

	public TapAction getTap () {
		return this.getProperty(ButtonItemDescriptors.tapProperty);
	}

	public final void detach () {
		delegate.detach();
	}

	/**
	 * Any BaseButtonItem subclass can equal another when their stores are equal, which keeps
	 * equals consistent with hashCode below.
	 */
	public boolean equals (final Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof BaseButtonItem)) {
			return false;
		}
		final BaseButtonItem that = (BaseButtonItem)object;
		return delegate.equals(that.delegate);
	}

	public String getTitle () {
		return this.getProperty(ButtonItemDescriptors.titleProperty);
	}

	/**
	 * Fills the unset flags in the current values and commits them in one step, then returns this
	 * so the call can be chained.
	 */
	public BaseButtonItem initialize () {
		BaseButtonItem result = null;

		final PropertyValues values = this.getState();
		this.setDefaults(values);
		values.commit();
		result = this;
		return result;
	}

	public int hashCode () {
		return delegate.hashCode();
	}

	public Boolean isEnabled () {
		return this.getProperty(ButtonItemDescriptors.isEnabledProperty);
	}

	public Boolean isHidden () {
		return this.getProperty(ButtonItemDescriptors.isHiddenProperty);
	}

	public Boolean isSelected () {
		return this.getProperty(ButtonItemDescriptors.isSelectedProperty);
	}

	// Fills in the flags that were not set explicitly
	public void setDefaults (final PropertyValues values) {
		{
			// Each flag is written only when it is still null, so values set earlier through edit
			// are kept. For example, HelpButtonItem sets isHidden before calling initialize, so
			// only isSelected (false) and isEnabled (true) are filled here.
			if (values.get(ButtonItemDescriptors.isSelectedProperty) == null) {
				// The default is read from a one-entry map under the key "value" through
				// BooleanAttributeReader, rather than by setting the Boolean directly.
				values.set(
					ButtonItemDescriptors.isSelectedProperty,
					new BooleanAttributeReader().readValue(
							Boolean.class,
							((Map)MapBuilder.create().put("value", Boolean.FALSE).build())));
			}

			if (values.get(ButtonItemDescriptors.isEnabledProperty) == null) {
				values.set(
					ButtonItemDescriptors.isEnabledProperty,
					new BooleanAttributeReader().readValue(
							Boolean.class,
							((Map)MapBuilder.create().put("value", Boolean.TRUE).build())));
			}

			if (values.get(ButtonItemDescriptors.isHiddenProperty) == null) {
				values.set(
					ButtonItemDescriptors.isHiddenProperty,
					new BooleanAttributeReader().readValue(
							Boolean.class,
							((Map)MapBuilder.create().put("value", Boolean.FALSE).build())));
			}

			return;
		}
	}

	public <T> T getProperty (final PropertyKey<T> key) {
		return delegate.get(key);
	}

	public ImageResource getBackgroundImageResource () {
		return this.getProperty(ButtonItemDescriptors.backgroundImageResourceProperty);
	}

	public SCRATCHObservable<ChangeEvent> createObservable () {
		return delegate.changes();
	}

	public ImageResource getImageResource () {
		return this.getProperty(ButtonItemDescriptors.imageResourceProperty);
	}

	/**
	 * The builder writes into the object returned by getState, and those writes are committed only
	 * when apply is called.
	 */
	public ButtonItemBuilder edit () {
		return new ButtonItemBuilder(this.getState());
	}

	/**
	 * Synchronized on this, the same monitor that cancel uses.
	 */
	public synchronized PropertyValues getState () {
		return delegate.getValues();
	}

	/**
	 * Has setters only for image resource, hidden and tap. The title, background image, selected
	 * and enabled keys cannot be set through it.
	 */
	public static class ButtonItemBuilder {
		private final PropertyValues values;

		ButtonItemBuilder (final PropertyValues values) {
			super();
			this.values = values;
		}

		/**
		 * Commits every value that was set through this builder's setters in one call.
		 */
		public void apply () {
			values.commit();
		}

		public ButtonItemBuilder setImageResource (final ImageResource resource) {
			values.set(ButtonItemDescriptors.imageResourceProperty, resource);
			return this;
		}

		public ButtonItemBuilder setIsHidden (final Boolean hidden) {
			values.set(ButtonItemDescriptors.isHiddenProperty, hidden);
			return this;
		}

		public ButtonItemBuilder setTap (final TapAction tap) {
			values.set(ButtonItemDescriptors.tapProperty, tap);
			return this;
		}

	}
}
