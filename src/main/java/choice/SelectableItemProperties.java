/*
 * Store keys for SelectableItemModel. Each names a property, its getter and setter, and its value
 * class, and the list collects them for ValidatedField.
 */
package choice;

import app.binding.ValidatedField;
import app.question.ChoiceItemModel;

import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SelectableItemProperties extends ValidatedField<SelectableItemModel> {

    /**
     * Typed to app.question.ChoiceItemModel, although the name matches the checkbox key in
     * ChoiceItemProperties.
     */
    public static final Property2<ChoiceItemModel> choiceViewModel = new Property2<>("choiceViewModel", "getChoiceViewModel", "setChoiceViewModel", ChoiceItemModel.class);
    public static final Property2<Boolean> isEnabled = new Property2<>("isEnabled", "isEnabled", "setIsEnabled", Boolean.class);
    public static final Property2<Boolean> isHidden = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    public static final Property2<SpecificationListModel> specificationListContainer = new Property2<>("specificationListContainer", "getSpecificationListContainer", "setSpecificationListContainer", SpecificationListModel.class);

    /**
     * A key missing from this list is not handed to ValidatedField by the constructor below.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(
            choiceViewModel,
            isEnabled,
            isHidden,
            specificationListContainer
    ));

    /**
     * Passes its flags on unchanged with this class's key list.
     */
    public SelectableItemProperties(SelectableItemModel base, boolean required, boolean indexed) {
        super(base, required, indexed, properties);
    }
}
