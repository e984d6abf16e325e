/*
 * Declares the property keys a photo item stores, each with its binding name, getter and setter
 * names and value type. It hands them as an ordered list to ValidatedField.
 */
package app.roomdetails.photos;

import app.action.TapAction;
import app.binding.ValidatedField;
import app.property.Property2;
import image.Image;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PhotoItemProperties extends ValidatedField<PhotoItemImpl> {
	public static final Property2<Image> image = new Property2<>("image", "getImage", "setImage", Image.class);
	public static final Property2<TapAction> tapAction = new Property2<>("tapAction", "getTapAction", "setTapAction", TapAction.class);
	public static final Property2<Boolean> hiddenProperty = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
	public static final List<? extends Property2> properties;

	static {
		// Wrapped as unmodifiable so no caller can change the key list shared by every
		// PhotoItemProperties instance.
		properties = Collections.unmodifiableList(Arrays.asList(new Property2[] {
			image,
			tapAction,
			hiddenProperty,
		}));
	}

	public PhotoItemProperties(PhotoItemImpl dataClass, boolean forUpdate, boolean optionalStaticProperties) {
		super(dataClass, forUpdate, optionalStaticProperties, properties);
	}
}
