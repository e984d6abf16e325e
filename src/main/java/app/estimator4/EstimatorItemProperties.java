/*
 * Declares the six binding properties of an estimator item, each with its name, the getter and
 * setter names on the item, and its value type. PROPERTIES gathers all six in an unmodifiable
 * list, which the constructor passes to ValidatedField with the observe and validate flags.
 */
package app.estimator4;

import app.binding.ValidatedField;

import app.button.ButtonModel;

import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ui3.DualButtonTitleView;

import app.text2.TextItem;

public class EstimatorItemProperties extends ValidatedField<AbstractEstimatorItem> {
    public static final Property2<DualButtonTitleView> UNIT_TOGGLE = new Property2<DualButtonTitleView>("unitToggle", "getUnitToggle", "setUnitToggle", DualButtonTitleView.class);
    /**
     * Declared with the raw List class, so at runtime only the list type is known, not the element
     * type.
     */
    public static final Property2<List<EstimatorState2>> ITEMS = new Property2<List<EstimatorState2>>("items", "getItems", "setItems", List.class);
    public static final Property2<ButtonModel> ADD_ITEM_BUTTON = new Property2<ButtonModel>("addItemButton", "getAddItemButton", "setAddItemButton", ButtonModel.class);
    public static final Property2<TextItem> NUMBER_LABEL = new Property2<TextItem>("numberLabel", "getNumberLabel", "setNumberLabel", TextItem.class);
    public static final Property2<TextItem> QUESTION = new Property2<TextItem>("question", "getQuestion", "setQuestion", TextItem.class);
    public static final Property2<ButtonModel> TOOLTIP_BUTTON = new Property2<ButtonModel>("tooltipButton", "getTooltipButton", "setTooltipButton", ButtonModel.class);
    public static final List<? extends Property2> PROPERTIES = Collections.unmodifiableList(Arrays.asList(new Property2[]{UNIT_TOGGLE, ITEMS, ADD_ITEM_BUTTON, NUMBER_LABEL, QUESTION, TOOLTIP_BUTTON}));

    public EstimatorItemProperties(AbstractEstimatorItem item, boolean observeChanges, boolean validateValues) {
        super(item, observeChanges, validateValues, PROPERTIES);
    }
}
