/*
 * Declares the empty-state option keys (two button models and the hidden flag) with their binding,
 * getter and setter names and value types. It passes them in a fixed, unmodifiable order to
 * ValidatedField.
 */
package app.roomdetails.photos;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PhotoSourceOptionsProperties extends ValidatedField<PhotoSourceOptionsImpl> {
	public static final Property2<ButtonModel> cameraButton = new Property2<>("cameraButton", "getCameraButton", "setCameraButton", ButtonModel.class);
	public static final Property2<ButtonModel> phoneLibraryButton = new Property2<>("phoneLibraryButton", "getPhoneLibraryButton", "setPhoneLibraryButton", ButtonModel.class);
	/**
	 * The binding name is isHidden, matching the isHidden getter. The same name is used by the
	 * hidden keys of the other property classes in this package.
	 */
	public static final Property2<Boolean> hiddenProperty = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
	public static final List<? extends Property2> properties;

	static {
		properties = Collections.unmodifiableList(Arrays.asList(new Property2[] {
			cameraButton,
			phoneLibraryButton,
			hiddenProperty,
		}));
	}

	public PhotoSourceOptionsProperties(PhotoSourceOptionsImpl dataClass, boolean forUpdate, boolean optionalStaticProperties) {
		super(dataClass, forUpdate, optionalStaticProperties, properties);
	}
}
