/*
 * Declares the three bindable properties of the product details presenter, each with its name,
 * getter and setter names and value type, and lists them for ValidatedField.
 */
package productdetail;

import app.binding.ValidatedField;
import app.content.ToolbarModel;
import app.property.Property2;
import app.text2.TextItem;
import app.ui3.ImageTextControls;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProductDetailsProperties extends ValidatedField<ProductDetailsBasePresenter> {
	public static final Property2<ToolbarModel> toolbarProperty = new Property2("toolbar", "getToolbar", "setToolbar", ToolbarModel.class);
	public static final Property2<TextItem> shortDescriptionProperty = new Property2("shortDescription", "getShortDescription", "setShortDescription", TextItem.class);
	public static final Property2<ImageTextControls> longDescriptionProperty = new Property2("longDescription", "getLongDescription", "setLongDescription", ImageTextControls.class);

	/**
	 * The order is toolbar, short description, long description; the list is unmodifiable, so
	 * callers cannot add or remove entries.
	 */
	public static final List<? extends Property2> properties = Collections.unmodifiableList(
			Arrays.asList(new Property2[]{toolbarProperty, shortDescriptionProperty, longDescriptionProperty})
	);

	/**
	 * Every instance uses the same static property list; the two flags are passed to
	 * ValidatedField unchanged.
	 */
	public ProductDetailsProperties(ProductDetailsBasePresenter baseItem, boolean inheritValueChanges, boolean allowUpdateValues) {
		super(baseItem, inheritValueChanges, allowUpdateValues, properties);
	}
}
