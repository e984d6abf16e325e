/*
 * Declares the bindable properties of a dealer details view model and hands them to the
 * ValidatedField base. Each Property2 pairs a property name with getter and setter names and the
 * value's class, and the unmodifiable properties list fixes which descriptors are registered and
 * in what order.
 */
package app.map;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;
import app.property.Property2;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DealerListBindings extends ValidatedField<DealerDetailsViewImpl> {
	public static final Property2<ButtonModel> searchButtonProperty = new Property2<>("searchButton"
	, "getSearchButton"
	, "setSearchButton"
	, ButtonModel.class); 
	public static final Property2<ButtonModel> clearSearchButtonProperty = new Property2<>("clearSearchButton"
	, "getClearSearchButton"
	, "setClearSearchButton"
	, ButtonModel.class); 
	/**
	 * The Java field name differs from the property name and accessor names it carries; the
	 * descriptor itself records only those strings and DealerList2.class.
	 */
	public static final Property2<DealerList2> dealerLocatorItemsViewModelProperty = new Property2<>("talsaRenItemsViewModel"
	, "getTalsaRenItemsViewModel"
	, "setTalsaRenItemsViewModel"
	, DealerList2.class); 
	public static final Property2<ImageLabelActionView> errorViewModelProperty = new Property2<>("errorViewModel"
	, "getErrorViewModel"
	, "setErrorViewModel"
	, ImageLabelActionView.class); 
	public static final Property2<HiddenToggleItem> loadingViewModelProperty = new Property2<>("loadingViewModel"
	, "getLoadingViewModel"
	, "setLoadingViewModel"
	, HiddenToggleItem.class); 

	/**
	 * Order here is declaration order, and the unmodifiable wrapper keeps callers from adding or
	 * removing descriptors.
	 */
	public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(new Property2[] {
		searchButtonProperty, 
		clearSearchButtonProperty, 
		dealerLocatorItemsViewModelProperty, 
		errorViewModelProperty, 
		loadingViewModelProperty}));

	/**
	 * Passes the view model, both flags and the shared static list straight to the base.
	 */
	public DealerListBindings(DealerDetailsViewImpl value, boolean entity, boolean di) {
		super(value, entity, di, properties);
	}

}
