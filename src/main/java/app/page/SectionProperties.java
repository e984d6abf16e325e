/*
 * Declares a section's three typed property keys (header, rows and hidden flag), each with a name,
 * getter name, setter name and value class, and passes the unmodifiable list to the ValidatedField
 * base.
 */
package app.page;

import app.binding.ValidatedField;
import app.property.Property2;
import app.text2.TextItem;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SectionProperties extends ValidatedField<SectionImpl> {

	public static final Property2<TextItem> headerProperty = new Property2("header", "getHeader", "setHeader", TextItem.class);

	/**
	 * The key's class is raw List, so row element types are not checked at runtime.
	 */
	public static final Property2<List<ListItem>> itemsProperty = new Property2("items", "getItems", "setItems", List.class);

	public static final Property2<Boolean> isHiddenProperty = new Property2("isHidden", "isHidden", "setIsHidden", Boolean.class);

	public static final List<? extends Property2> allProperties =  Collections.unmodifiableList(Arrays.asList(
			headerProperty,
			itemsProperty,
			isHiddenProperty
		));
	
	public SectionProperties(SectionImpl value, boolean enabled, boolean required) {
		super(value, enabled, required, allProperties);
	}

}
