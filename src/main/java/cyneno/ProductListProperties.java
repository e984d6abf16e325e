/*
 * Describes the three bindable properties of ProductListViewBase (toolbar, added product list
 * section and cost summary) by name, getter name, setter name and value type. It hands that fixed
 * list to ValidatedField along with the target and its bound and strict flags.
 */
package cyneno;

import app.binding.ValidatedField;
import app.content.ToolbarModel;
import app.product.detail.AddedProductListSection;
import app.product.detail.Summary;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProductListProperties extends ValidatedField<ProductListViewBase> {
	public static final Property2<ToolbarModel> TOOLBAR_PROPERTY = new Property2<>(
			"toolbar", "getToolbar", "setToolbar", ToolbarModel.class);

	public static final Property2<AddedProductListSection> ADDED_PRODUCT_LIST_PROPERTY = new Property2<>(
			"addedProductListSection", "getAddedProductListSection",
			"setAddedProductListSection", AddedProductListSection.class);

	public static final Property2<Summary> COST_SUMMARY_PROPERTY = new Property2<>(
			"costSummary", "getCostSummary", "setCostSummary", Summary.class);

	/**
	 * Read-only list, in the order toolbar, section, summary, shared by every instance.
	 */
	public static final List<? extends Property2> PROPERTIES = Collections
			.unmodifiableList(Arrays.asList(TOOLBAR_PROPERTY,
					ADDED_PRODUCT_LIST_PROPERTY, COST_SUMMARY_PROPERTY));

	public ProductListProperties(ProductListViewBase target, boolean bound,
			boolean strict) {
		super(target, bound, strict, PROPERTIES);
	}
}
