/*
 * Declares the typed property keys of an image. Each key carries its name, getter and setter
 * names, and value class. The constructor passes the read-only list of all keys to ValidatedField
 * for the given model.
 */
package image;

import app.binding.ValidatedField;

import app.property.ImageResource;
import app.property.Property;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ImageProperties extends ValidatedField<ImageModel> {
	public final static Property<ImageType> type = new Property<>("type", "getType", "setType", ImageType.class);

	public static final Property<ImageResource> imageResource = new Property<>("imageResource", "getImageResource", "setImageResource", ImageResource.class);
	public static final Property<String> imageName = new Property<>("imageName", "getImageName", "setImageName", String.class);

	public final static Property<Boolean> isDark = new Property<>("isDark", "isDark", "setIsDark", Boolean.class);
	
	public final static Property<ImageSize> imageSize = new Property<>("imageSize", "getImageSize", "setImageSize", ImageSize.class);

	public final static Property<String> url = new Property<>("url", "getUrl", "setUrl", String.class);

	public final static Property<ImageResource> placeHolderResource = new Property<>("placeHolderResource", "getPlaceHolderResource", "setPlaceHolderResource", ImageResource.class);
	
	public final static Property<Boolean> isHidden = new Property<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
	
	/**
	 * Lists all eight keys; a new property has to be added here as well, or the ValidatedField
	 * base will not receive it.
	 */
	static final public List<? extends Property> properties = Collections.unmodifiableList(
		Arrays.asList(
			type,
			imageResource,
			imageName,
			isDark,
			imageSize,
			url,
			placeHolderResource,
			isHidden
		)
	);
	
	/**
	 * editable and ValidateOnBind are passed straight to the base class.
	 */
	public ImageProperties(ImageModel image, boolean editable, boolean ValidateOnBind) {
		super(image, editable, ValidateOnBind, properties);
	}
}
