/*
 * Stores the empty-state options (camera button, library button, hidden flag) in a PropertyStore
 * and exposes them to Android data binding through an ObservableBinding built on the store's
 * changes. Unlike the photo item, it also has setters, so a presenter can change visibility after
 * build through setHidden. The builder sets values on the store's PropertyValues, applies the
 * hidden default and commits. Lifecycle calls, equality and hashing delegate to the store.
 */
package app.roomdetails.photos;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.property.ChangeEvent;
import app.property.Property2;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import util.MapBuilder;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

public class PhotoSourceOptionsImpl implements PhotoSourceOptions {
	private final PropertyStore store = new PropertyStore();
	private ObservableBinding binding;

	/**
	 * Relies on the store field initializer having run first, since the binding listens to
	 * getObservable().
	 */
	PhotoSourceOptionsImpl() {
		this.binding = new ObservableBinding(this, this.getObservable());
	}

	/** Creates a builder for this element. */
	public static PhotoSourceOptionsBuilder builder() {
		return new PhotoSourceOptionsBuilder();
	}

	public synchronized PropertyValues getState() {
		return this.store.createValues();
	}

	@Override
	public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
		this.binding.subscribe(callback);
	}

	@Override
	public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
		this.binding.unsubscribe(callback);
	}

	@Override
	public ButtonModel getPhoneLibraryButton() {
		return getProperty(PhotoSourceOptionsProperties.phoneLibraryButton);
	}

	@Override
	public final void dispose() {
		this.store.dispose();
	}

	@Override
	public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
		return this.store.observe(key);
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
	public boolean equals(Object obj) {
		if(this == obj) {
			return true;
		}
		if(!(obj instanceof PhotoSourceOptionsImpl)) {
			return false;
		}
		PhotoSourceOptionsImpl other = (PhotoSourceOptionsImpl) obj;
		return this.store.equals(other.store);
	}

	/**
	 * Writes false for hidden only when no value was given. A builder call such as
	 * withHidden(true), as the presenter makes, leaves the flag as given.
	 */
	public void setDefaults(PropertyValues state) {
		Property2<Boolean> key = PhotoSourceOptionsProperties.hiddenProperty;
		if(state.get(key) == null) {
			Map attribute = MapBuilder.builder().put("value", false).build();
			state.set(key, new BooleanAttributeReader().readValue(Boolean.class, attribute));
		}
	}

	@Override
	public int hashCode() {
		return this.store.hashCode();
	}

	@Override
	public Boolean isHidden() {
		return getProperty(PhotoSourceOptionsProperties.hiddenProperty);
	}

	public <T> T getProperty(PropertyKey<T> key) {
		return this.store.getValue(key);
	}

	@Override
	public ButtonModel getCameraButton() {
		return getProperty(PhotoSourceOptionsProperties.cameraButton);
	}

	public SCRATCHObservable<ChangeEvent> getObservable() {
		return this.store.getChanges();
	}

	/**
	 * Writes straight to the store, whereas the builder goes through PropertyValues and commit.
	 */
	public void setHidden(Boolean hidden) {
		setProperty(PhotoSourceOptionsProperties.hiddenProperty, hidden);
	}

	public <T> void setProperty(PropertyKey<T> key, T value) {
		this.store.setValue(key, value);
	}

	/**
	 * Collects values in the PropertyValues taken from a fresh options object; nothing is
	 * committed until build().
	 */
	public static class PhotoSourceOptionsBuilder {
		private final PhotoSourceOptionsImpl options;
		private final PropertyValues state;

		PhotoSourceOptionsBuilder() {
			this.options = new PhotoSourceOptionsImpl();
			this.state = this.options.getState();
		}

		/**
		 * Runs setDefaults before commit so an unset hidden flag still ends up false. Each call
		 * returns the same options object.
		 */
		public PhotoSourceOptionsImpl build() {
			this.options.setDefaults(this.state);
			this.state.commit();
			return this.options;
		}

		public PhotoSourceOptionsBuilder withCameraButton(ButtonModel model) {
			this.state.set(PhotoSourceOptionsProperties.cameraButton, model);
			return this;
		}

		public PhotoSourceOptionsBuilder withHidden(Boolean hidden) {
			this.state.set(PhotoSourceOptionsProperties.hiddenProperty, hidden);
			return this;
		}

		public PhotoSourceOptionsBuilder withPhoneLibraryButton(ButtonModel model) {
			this.state.set(PhotoSourceOptionsProperties.phoneLibraryButton, model);
			return this;
		}
	}
}
