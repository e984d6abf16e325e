/*
 * Defines the three property keys of a header view, each with a name, getter and setter names and
 * a value type, and hands them as one fixed list to ValidatedField for an AbstractHeaderView
 * source.
 */
package app.home;

import app.property.Property2;

import app.binding.ValidatedField;
import app.text2.TextItem;
import app.ui.categories.CategoryScreenViewModel;

import app.button.ButtonModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HeaderKeys extends ValidatedField<AbstractHeaderView> {

	public static final Property2<TextItem> HEADER;
	public static final Property2<ButtonModel> HEADER_BUTTON;
	public static final Property2<CategoryScreenViewModel> CATEGORY_LIST_CONTAINER;
	public static final List<? extends Property2> ALL_KEYS;

	static {
		HEADER = new Property2("header", "getHeader", "setHeader", TextItem.class);
		HEADER_BUTTON = new Property2("headerButton", "getHeaderButton", "setHeaderButton", ButtonModel.class);
		CATEGORY_LIST_CONTAINER = new Property2("categoryListContainer", "getCategoryListContainer", "setCategoryListContainer", CategoryScreenViewModel.class);

		// Unmodifiable, so callers cannot add or remove keys; the order is header, button, then
		// container.
		ALL_KEYS = Collections.<Property2>unmodifiableList(
				Arrays.<Property2>asList(HEADER, HEADER_BUTTON, CATEGORY_LIST_CONTAINER));
	}

	public HeaderKeys(AbstractHeaderView source, boolean includeInactive, boolean dateHidden) {
		super(source, includeInactive, dateHidden, ALL_KEYS);
	}

}
