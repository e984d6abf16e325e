/*
 * Property keys for ChoiceItemModel's store. Each key carries a property name, getter and setter
 * names, and the value class, and the full key list is handed to ValidatedField.
 */
package choice;

import app.binding.ValidatedField;
import app.question.CountableQuestion;

import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ChoiceItemProperties extends ValidatedField<ChoiceItemModel> {

    public static final Property2<CountableQuestion> choiceViewModel = new Property2<>("choiceViewModel", "getChoiceViewModel", "setChoiceViewModel", CountableQuestion.class);
    public static final Property2<Boolean> isEnabled = new Property2<>("isEnabled", "isEnabled", "setIsEnabled", Boolean.class);
    public static final Property2<Boolean> isHidden = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    public static final Property2<SpecificationListModel> specificationListContainer = new Property2<>("specificationListContainer", "getSpecificationListContainer", "setSpecificationListContainer", SpecificationListModel.class);

    /**
     * A key declared above but left out of this list is not passed to ValidatedField.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(
            choiceViewModel,
            isEnabled,
            isHidden,
            specificationListContainer
    ));

    /**
     * base, required and indexed go unchanged to ValidatedField together with this class's key
     * list.
     */
    public ChoiceItemProperties(ChoiceItemModel base, boolean required, boolean indexed) {
        super(base, required, indexed, properties);
    }
}
