/*
 * Declares the map and list view model properties of the locator screen and registers them, in
 * that order, with the ValidatedField base.
 */
package app.map;

import app.binding.ValidatedField;
import app.property.Property2;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DealerLocatorViewModelBindings extends ValidatedField<DealerLocatorViewModelBase> {
	public static final Property2<MapScreen> mapViewModelProperty = new Property2<>("mapViewModel"
	, "getMapViewModel"
	, "setMapViewModel"
	, MapScreen.class); 
	/**
	 * The field name differs from the property name and accessor names it holds; the presenter
	 * reaches this property through getTalsaRenListViewModel and setTalsaRenListViewModel.
	 */
	public static final Property2<DealerDetailsView> dealerLocatorListViewModelProperty = new Property2<>("talsaRenListViewModel"
	, "getTalsaRenListViewModel"
	, "setTalsaRenListViewModel"
	, DealerDetailsView.class); 

	public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(new Property2[] {
		mapViewModelProperty, 
		dealerLocatorListViewModelProperty}));

	public DealerLocatorViewModelBindings(DealerLocatorViewModelBase value, boolean entity, boolean di) {
		super(value, entity, di, properties);
	}

}
