/*
 * Declares the shared property keys of a list-row item. Each Property2 is built from a name,
 * getter and setter names, and a value type. The keys are collected into an unmodifiable list that
 * the constructor passes to ValidatedField with the item and two flags. BasePropertyItem and its
 * builder read and write values through these same instances.
 */
package app.cell;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.icon.IconModel;
import app.property.Property2;
import app.text2.TextItem;

public class PropertyItemDescriptors extends ValidatedField<BasePropertyItem> {
	public static final Property2<TextItem> titleProperty;

	public static final Property2<ButtonModel> valueProperty;

	public static final Property2<Boolean> isValuePlaceholderProperty;

	public static final Property2<IconModel> rightImageProperty;

	public static final Property2<Boolean> readOnlyProperty;

	public static final Property2<Boolean> isEnabledProperty;

	public static final Property2<Boolean> isHiddenProperty;

	public static final List<? extends Property2> allProperties;

	static {
		titleProperty = new Property2<>("title", "getTitle", "setTitle", TextItem.class);
		valueProperty = new Property2<>("value", "getValue", "setValue", ButtonModel.class);
		isValuePlaceholderProperty = new Property2<>("isValuePlaceholder", "isValuePlaceholder", "setIsValuePlaceholder", Boolean.class);
		rightImageProperty = new Property2<>("rightImage", "getRightImage", "setRightImage", IconModel.class);
		readOnlyProperty = new Property2<>("readOnly", "readOnly", "setReadOnly", Boolean.class);
		isEnabledProperty = new Property2<>("isEnabled", "isEnabled", "setIsEnabled", Boolean.class);
		isHiddenProperty = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
		allProperties = Collections.unmodifiableList(Arrays.asList(
			titleProperty,
			valueProperty,
			isValuePlaceholderProperty,
			rightImageProperty,
			readOnlyProperty,
			isEnabledProperty,
			isHiddenProperty));
	}

	/**
	 * Both flags go to ValidatedField unchanged, together with the full key list.
	 */
	public PropertyItemDescriptors (final BasePropertyItem item, final boolean reverseOrder, final boolean ignoreFailures) {
		super(item, reverseOrder, ignoreFailures, allProperties);
	}
}
