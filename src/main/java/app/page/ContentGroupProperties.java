/*
 * Declares the container's typed property keys, its groups and hidden flag, each with a name,
 * getter name, setter name and value class, and hands the list to the ValidatedField base.
 */
package app.page;

import app.binding.ValidatedField;
import app.property.Property2;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ContentGroupProperties extends ValidatedField<ContentGroupImpl> {

	/**
	 * The key's class is raw List, so element types are not checked at runtime.
	 */
	public static final Property2<List<Section>> groupsProperty = new Property2("groups", "getGroups", "setGroups", List.class);

	public static final Property2<Boolean> isHiddenProperty = new Property2("isHidden", "isHidden", "setIsHidden", Boolean.class);

	public static final List<? extends Property2> allProperties =  Collections.unmodifiableList(Arrays.asList(
			groupsProperty,
			isHiddenProperty
		));
	
	public ContentGroupProperties(ContentGroupImpl value, boolean enabled, boolean required) {
		super(value, enabled, required, allProperties);
	}

}
