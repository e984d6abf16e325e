package app.estimator4;

import app.button.ButtonModel;
import app.cell.PropertyItem;
import app.property.Property2;
import app.ui3.DualButtonTitleView;

import java.util.List;

/**
 * Bindable properties of one estimator row (EstimatorStateImpl). The list properties are declared
 * with raw List.class, since a class literal cannot carry the element type.
 */
public final class EstimatorProperties {
    public static final Property2<List<PropertyItem>> itemsProperty = new Property2<List<PropertyItem>>("items", "getItems", "setItems", List.class);
    public static final Property2<ButtonModel> summaryProperty = new Property2<ButtonModel>("summary", "getSummary", "setSummary", ButtonModel.class);
    public static final Property2<DualButtonTitleView> toggleProperty = new Property2<DualButtonTitleView>("toggle", "getToggle", "setToggle", DualButtonTitleView.class);
    public static final Property2<List<MeasurementModel>> dimensionsProperty = new Property2<List<MeasurementModel>>("dimensions", "getDimensions", "setDimensions", List.class);

    private EstimatorProperties() {
    }
}
