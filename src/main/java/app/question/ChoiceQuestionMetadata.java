/*
 * Declares the four bindable properties of an AbstractQuestionModel choice question: choice list,
 * number label, question and tooltip button. Each one names its property, getter and setter and
 * gives its value type. Every instance passes this fixed list to ValidatedField for its owner.
 */
package app.question;

import app.binding.ValidatedField;
import app.text2.TextItem;
import app.button.ButtonModel;
import choice.SelectableBaseModel;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ChoiceQuestionMetadata extends ValidatedField<AbstractQuestionModel> {

    /**
     * List.class is the raw type, because a class literal for List<SelectableBaseModel> cannot be
     * written in Java.
     */
    public static final Property2<List<SelectableBaseModel>> choiceListProperty = new Property2<>("choiceList", "getChoiceList", "setChoiceList", List.class);
    public static final Property2<TextItem> numberLabelProperty = new Property2<>("numberLabel", "getNumberLabel", "setNumberLabel", TextItem.class);
    public static final Property2<TextItem> questionProperty = new Property2<>("question", "getQuestion", "setQuestion", TextItem.class);
    public static final Property2<ButtonModel> tooltipButtonProperty = new Property2<>("tooltipButton", "getTooltipButton", "setTooltipButton", ButtonModel.class);
    /**
     * Unmodifiable and in a fixed order; every instance hands this same list to the superclass.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(
            choiceListProperty, numberLabelProperty, questionProperty, tooltipButtonProperty
    ));

    public ChoiceQuestionMetadata(AbstractQuestionModel ownerInstance, boolean committed, boolean forceNotify) {
        super(ownerInstance, committed, forceNotify, properties);
    }
}
