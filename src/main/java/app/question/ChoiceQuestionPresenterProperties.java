/*
 * Declares the four property keys of a choice-list page (choice list, number label, question,
 * tooltip button) and registers them with ValidatedField for a BaseChoiceListViewModel.
 */
package app.question;

import app.binding.ValidatedField;
import app.text2.TextItem;
import app.property.Property2;
import choice.ChoiceModel;
import app.button.ButtonModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ChoiceQuestionPresenterProperties extends ValidatedField<BaseChoiceListViewModel> {
    /**
     * Its items are typed ChoiceModel, unlike ChoiceQuestionViewModelProperties, whose list holds
     * ChoiceItemModel.
     */
    public static final Property2<List<ChoiceModel>> CHOICE_LIST = new Property2("choiceList",  "getChoiceList", "setChoiceList", List.class);
    public static final Property2<TextItem> NUMBER_LABEL = new Property2("numberLabel",  "getNumberLabel", "setNumberLabel", TextItem.class);
    public static final Property2<TextItem> QUESTION = new Property2("question",  "getQuestion", "setQuestion", TextItem.class);
    public static final Property2<ButtonModel> TOOLTIP_BUTTON = new Property2("tooltipButton",  "getTooltipButton", "setTooltipButton", ButtonModel.class);

    /**
     * The order of this unmodifiable list is the order passed to the ValidatedField constructor.
     */
    public static final List<? extends Property2<?>> ALL_PROPERTIES = Collections
        .unmodifiableList(Arrays.asList(CHOICE_LIST, NUMBER_LABEL, QUESTION, TOOLTIP_BUTTON));

    public ChoiceQuestionPresenterProperties(BaseChoiceListViewModel viewModel, boolean isParentEnabled, boolean isParentRequired) {
        super(viewModel, isParentEnabled, isParentRequired, ALL_PROPERTIES);
    }
}
