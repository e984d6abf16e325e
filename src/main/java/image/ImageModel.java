/*
 * An Image backed by a PropertyStore of typed values keyed by ImageProperties. The Builder opens
 * one edit session on a new model, records values, fills in isDark, imageSize and isHidden when
 * they are unset, then commits once, so every built model has those three set. Getters read
 * straight from the store. Store changes feed observe, getChanges and the data-binding callbacks
 * through an ObservableBinding. Equality and hashing compare the stores only.
 */
package image;

import androidx.databinding.Observable;

import app.attribute.BooleanAttributeReader;
import app.attribute.EnumAttributeReader;
import app.binding.ObservableBinding;

import app.property.ChangeEvent;
import app.property.ImageResource;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import util.MapBuilder;

import java.util.Map;

public class ImageModel implements Image {

	ImageModel() {
		
	}

	public static class Builder {
		private final ImageModel model;
		private final PropertyValues editor;
		
		/**
		 * The editor is opened here and held until build commits it.
		 */
		Builder() {
			model = new ImageModel();
			editor = model.edit();
		}
		
		/**
		 * Defaults are applied before the commit so they go out together with the values set on
		 * the builder.
		 */
		public ImageModel build() {
			model.applyDefaults(editor);
			editor.commit();
			return model;
		}


		public Builder setType(ImageType type) {
			editor.setValue(ImageProperties.type, type);
			return this;
		}
		
		public Builder setPlaceHolderResource(ImageResource placeHolderResource) {
			editor.setValue(ImageProperties.placeHolderResource, placeHolderResource);
			return this;
		}

		public Builder setUrl(String url) {
			editor.setValue(ImageProperties.url, url);
			return this;
		}
		
		public Builder setHidden(Boolean isHidden) {
			editor.setValue(ImageProperties.isHidden, isHidden);
			return this;
		}

	}
	
	public static Builder builder() {
		return new Builder();
	}

	private final PropertyStore values = new PropertyStore();
	/**
	 * Must come after values, because field initialisers run in order and getChanges reads values;
	 * swapping the two lines would hit a null store.
	 */
	private ObservableBinding binder = new ObservableBinding(this, getChanges());

	public <T> T getProperty(PropertyKey<T> key) {
		return values.get(key);
	}
	
	@Override
	public final void attach() {
		values.attach();
	}

	@Override
	public final void detach() {
		values.detach();
	}
	
	@Override
	public synchronized void cancel() {
		values.cancel();
	}

	public SCRATCHObservable<ChangeEvent> getChanges() {
		return values.getChanges();
	}
	
	@Override
	public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
		return values.observe(key);
	}

	@Override
	public String getUrl() {
		return getProperty(ImageProperties.url);
	}

	@Override
	public boolean isDark() {
		// Relies on isDark being set, which applyDefaults ensures for built models; a null value
		// would throw on unboxing.
		return getProperty(ImageProperties.isDark).booleanValue();
	}

	@Override
	public ImageType getType() {
		return getProperty(ImageProperties.type);
	}

	@Override
	public Boolean isHidden() {
		return getProperty(ImageProperties.isHidden);
	}

	@Override
	public ImageResource getImageResource() {
		return getProperty(ImageProperties.imageResource);
	}

	@Override
	public String getImageName() {
		return getProperty(ImageProperties.imageName);
	}

	@Override
	public ImageResource getPlaceHolderResource() {
		return getProperty(ImageProperties.placeHolderResource);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ImageModel)) {
			return false;
		}
		ImageModel modal = (ImageModel) o;
		return values.equals(modal.values);
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}

	@Override
	public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
		binder.subscribe(onPropertyChangedCallback);
	}

	@Override
	public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
		binder.unsubscribe(onPropertyChangedCallback);
	}
	
	/**
	 * Opens an edit session on the store; the Builder stages its values through this editor before
	 * committing.
	 */
	public synchronized PropertyValues edit() {
		return values.beginEdit();
	}

	/**
	 * Fills only the properties the editor still reports as null, so values set through the
	 * builder are kept. Each default is put into a one-entry map under "value" and passed to an
	 * attribute reader, and the reader's result is stored.
	 */
	public void applyDefaults(PropertyValues editor) {
		Object propertyValue;

		if (editor.getValue(ImageProperties.isDark) == null) {
			Map value = MapBuilder.create()
				.put("value", false)
				.build()
			;
			propertyValue = new BooleanAttributeReader().readValue(boolean.class, value);
			editor.setValue(ImageProperties.isDark, (Boolean) propertyValue);
		}

		if (editor.getValue(ImageProperties.imageSize) == null) {
			Map value = MapBuilder.create()
				.put("value", "DEFAULT")
				.build()
			;
			propertyValue = new EnumAttributeReader().readValue(ImageSize.class, value);
			editor.setValue(ImageProperties.imageSize, (ImageSize) propertyValue);
		}

		if (editor.getValue(ImageProperties.isHidden) == null) {
			Map value = MapBuilder.create()
				.put("value", false)
				.build()
			;
			propertyValue = new BooleanAttributeReader().readValue(Boolean.class, value);
			editor.setValue(ImageProperties.isHidden, (Boolean) propertyValue);
		}
	}
}
