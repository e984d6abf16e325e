/*
 * Holds a photo item's values in a PropertyStore and exposes them to Android data binding through
 * an ObservableBinding built on the store's change stream. Items are made through builder(), which
 * creates an entity, sets the image and tap action on the store's PropertyValues, fills in the
 * hidden default, then commits. Lifecycle calls (dispose, cancel, detach), equality and hashing
 * are all delegated to the store.
 */
package app.roomdetails.photos;

import app.action.TapAction;
import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.Property2;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import util.MapBuilder;
import image.Image;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

public class PhotoItemImpl implements PhotoItem {
	private final PropertyStore store = new PropertyStore();
	private ObservableBinding binding;

	/**
	 * The store field initializer runs before this body, so getObservable() already has a store to
	 * read changes from.
	 */
	PhotoItemImpl() {
		this.binding = new ObservableBinding(this, this.getObservable());
	}

	/** Creates a builder for this element. */
	public static PhotoItemBuilder builder() {
		return new PhotoItemBuilder();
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
	public final void dispose() {
		this.store.dispose();
	}

	@Override
	public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
		return this.store.observe(key);
	}

	@Override
	public TapAction getTapAction() {
		return getProperty(PhotoItemProperties.tapAction);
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
		if(!(obj instanceof PhotoItemImpl)) {
			return false;
		}
		PhotoItemImpl other = (PhotoItemImpl) obj;
		// Equality rests on the stores, and hashCode below uses the same store, so the two stay
		// consistent with each other.
		return this.store.equals(other.store);
	}

	@Override
	public Image getImage() {
		return getProperty(PhotoItemProperties.image);
	}

	/**
	 * Fills the hidden flag only when the caller left it null, reading false through
	 * BooleanAttributeReader from a one-entry map under the key value. A value that is already set
	 * is kept.
	 */
	public void setDefaults(PropertyValues state) {
		Property2<Boolean> key = PhotoItemProperties.hiddenProperty;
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
		return getProperty(PhotoItemProperties.hiddenProperty);
	}

	public <T> T getProperty(PropertyKey<T> key) {
		return this.store.getValue(key);
	}

	public SCRATCHObservable<ChangeEvent> getObservable() {
		return this.store.getChanges();
	}

	public synchronized PropertyValues getState() {
		return this.store.createValues();
	}

	public static class PhotoItemBuilder {
		private final PhotoItemEntity item;
		private final PropertyValues state;

		PhotoItemBuilder() {
			this.item = new PhotoItemEntity();
			this.state = this.item.getState();
		}

		/**
		 * setDefaults must run before commit so the hidden default is part of the committed
		 * values. Each call returns the same entity, because item is final.
		 */
		public PhotoItemImpl build() {
			this.item.setDefaults(this.state);
			this.state.commit();
			return this.item;
		}

		public PhotoItemBuilder withImage(Image image) {
			this.state.set(PhotoItemProperties.image, image);
			return this;
		}

		public PhotoItemBuilder withTapAction(TapAction action) {
			this.state.set(PhotoItemProperties.tapAction, action);
			return this;
		}
	}
}
