/*
 * Declares the four typed property keys of a list row (title, trailing icon, tap action and hidden
 * flag), each with a name, getter name, setter name and value class, and passes them to the
 * ValidatedField base.
 */
package app.page;

import app.action.TapAction;
import app.binding.ValidatedField;
import app.icon.IconModel;
import app.property.Property2;
import app.text2.TextItem;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ListItemProperties extends ValidatedField<ListItemImpl> {

	public static final Property2<TextItem> titleProperty = new Property2("title", "getTitle", "setTitle", TextItem.class);

	public static final Property2<IconModel> nextProperty = new Property2("next", "getNext", "setNext", IconModel.class);

	public static final Property2<TapAction> tapActionProperty = new Property2("tapAction", "getTapAction", "setTapAction", TapAction.class);

	public static final Property2<Boolean> isHiddenProperty = new Property2("isHidden", "isHidden", "setIsHidden", Boolean.class);

	/**
	 * Unmodifiable and in declaration order; a new row property needs a key here and an entry in
	 * this list.
	 */
	public static final List<? extends Property2> allProperties =  Collections.unmodifiableList(Arrays.asList(
			titleProperty,
			nextProperty,
			tapActionProperty,
			isHiddenProperty
		));
	
	public ListItemProperties(ListItemImpl value, boolean enabled, boolean required) {
		super(value, enabled, required, allProperties);
	}

}
