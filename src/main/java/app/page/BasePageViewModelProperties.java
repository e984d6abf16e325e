/*
 * Declares the two typed property keys a page view model stores, each with its name, getter name,
 * setter name and value class, and passes the full list to the ValidatedField base.
 */
package app.page;

import app.binding.ValidatedField;
import app.content.ToolbarModel;
import app.property.Property2;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BasePageViewModelProperties extends ValidatedField<BasePageViewModel> {

	public static final Property2<ToolbarModel> toolbarProperty = new Property2("toolbar", "getToolbar", "setToolbar", ToolbarModel.class);

	public static final Property2<ContentGroup> containerProperty = new Property2("container", "getContainer", "setContainer", ContentGroup.class);

	/**
	 * Kept in declaration order and wrapped unmodifiable so that callers cannot add or drop keys.
	 */
	public static final List<? extends Property2> allProperties =  Collections.unmodifiableList(Arrays.asList(
			toolbarProperty,
			containerProperty
		));
	
	public BasePageViewModelProperties(BasePageViewModel value, boolean enabled, boolean required) {
		super(value, enabled, required, allProperties);
	}

}
