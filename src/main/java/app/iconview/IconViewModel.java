/*
 * Setters write the icon's image and hidden flag into one PropertyStore, and getters read them
 * back from it. The ObservableBinding turns the store's changes into data-binding callbacks, while
 * observe, attach, detach and cancel go straight to the store. The Builder stages values in a
 * state of the same store and commits them in build().
 */
package app.iconview;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.icon.IconModel;
import app.property.ImageResource;
import app.property.Property2;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * The icon model presenters build (ComponentFactory): its image and hidden flag live in a
 * PropertyStore, so a later setImage or setIsHidden reaches the bound image view. An unset hidden
 * flag reads as shown.
 */
public class IconViewModel implements IconModel {
	public static final Property2<ImageResource> imageProperty = new Property2<>("image", "getImage", "setImage", ImageResource.class);
	public static final Property2<Boolean> isHiddenProperty = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

	private final PropertyStore store = new PropertyStore();
	/**
	 * Field initializers run in textual order, so store already exists when store.changes() is
	 * called here. Declaring binding above store would pass a null store.
	 */
	private final ObservableBinding binding = new ObservableBinding(this, store.changes());

	protected IconViewModel() {
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
		binding.addOnPropertyChangedCallback(callback);
	}

	@Override
	public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
		binding.removeOnPropertyChangedCallback(callback);
	}

	@Override
	public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
		return store.observe(key);
	}

	@Override
	public void attach() {
		store.attach();
	}

	@Override
	public void detach() {
		store.detach();
	}

	@Override
	public void cancel() {
		store.cancel();
	}

	@Override
	public ImageResource getImage() {
		return store.get(imageProperty);
	}

	@Override
	public Boolean isHidden() {
		Boolean hidden = store.get(isHiddenProperty);
		// Returns Boolean.FALSE rather than null, so a caller that unboxes the result gets false
		// instead of a NullPointerException.
		return hidden != null ? hidden : Boolean.FALSE;
	}

	public void setImage(ImageResource image) {
		store.set(imageProperty, image);
	}

	public void setIsHidden(boolean hidden) {
		store.set(isHiddenProperty, hidden);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof IconViewModel)) {
			return false;
		}
		// Equality and hashCode both depend only on the stores, so they stay consistent, and
		// registered callbacks play no part in either.
		return store.equals(((IconViewModel) o).store);
	}

	@Override
	public int hashCode() {
		return store.hashCode();
	}

	/**
	 * Collects the values; build() hands them to the icon at once.
	 */
	public static class Builder {
		/**
		 * The builder creates its icon up front, and values is a state of that icon's own store.
		 */
		private final IconViewModel icon = new IconViewModel();
		private final PropertyValues values = icon.store.newState();

		Builder() {
		}

		public IconViewModel build() {
			// Each call commits the staged values and returns the same icon instance this builder
			// created, never a new one.
			values.commit();
			return icon;
		}

		public Builder withIcon(ImageResource image) {
			values.set(imageProperty, image);
			return this;
		}

		public Builder withHidden(boolean hidden) {
			// The primitive flag is boxed, so the stored value is never null once this is called.
			values.set(isHiddenProperty, hidden);
			return this;
		}
	}
}
