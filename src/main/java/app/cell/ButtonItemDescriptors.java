/*
 * Declares the shared property keys of a button item. Each Property2 is built from a property
 * name, getter and setter method names, and a value type. The keys are collected into an
 * unmodifiable list that the constructor passes to ValidatedField along with the item and two
 * flags. BaseButtonItem reads and writes its values through these same static instances.
 */
package app.cell;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.action.TapAction;
import app.binding.ValidatedField;
import app.property.ImageResource;
import app.property.Property2;

public class ButtonItemDescriptors extends ValidatedField<BaseButtonItem> {
	public static final Property2<String> titleProperty;

	public static final Property2<ImageResource> imageResourceProperty;

	public static final Property2<ImageResource> backgroundImageResourceProperty;

	public static final Property2<Boolean> isSelectedProperty;

	public static final Property2<TapAction> tapProperty;

	public static final Property2<Boolean> isEnabledProperty;

	public static final Property2<Boolean> isHiddenProperty;

	public static final List<? extends Property2> allProperties;

	static {
		titleProperty = new Property2<>("title", "getTitle", "setTitle", String.class);
		imageResourceProperty = new Property2<>("imageResource", "getImageResource", "setImageResource", ImageResource.class);
		backgroundImageResourceProperty = new Property2<>("backgroundImageResource", "getBackgroundImageResource", "setBackgroundImageResource", ImageResource.class);
		// For boolean flags the getter name is the is-prefixed name itself, not get plus the name.
		isSelectedProperty = new Property2<>("isSelected", "isSelected", "setIsSelected", Boolean.class);
		tapProperty = new Property2<>("tap", "getTap", "setTap", TapAction.class);
		isEnabledProperty = new Property2<>("isEnabled", "isEnabled", "setIsEnabled", Boolean.class);
		isHiddenProperty = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
		allProperties = Collections.unmodifiableList(Arrays.asList(
			titleProperty,
			imageResourceProperty,
			backgroundImageResourceProperty,
			isSelectedProperty,
			tapProperty,
			isEnabledProperty,
			isHiddenProperty));
	}

	/**
	 * Both flags are passed unchanged to ValidatedField together with the full key list.
	 */
	public ButtonItemDescriptors (final BaseButtonItem item, final boolean reverseOrder, final boolean ignoreFailures) {
		super(item, reverseOrder, ignoreFailures, allProperties);
	}
}
