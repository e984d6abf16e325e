/*
 * Declares the four property keys of a choice question page, each with its name, accessor names
 * and value type, and registers them with ValidatedField for a ChoiceQuestionViewModel2.
 */
package app.question;

import app.binding.ValidatedField;
import app.text2.TextItem;
import app.property.Property2;
import app.button.ButtonModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ChoiceQuestionViewModelProperties extends ValidatedField<ChoiceQuestionViewModel2> {

  /**
   * List.class cannot carry the element type, so ChoiceItemModel appears only in the declared
   * generic.
   */
  public static final Property2<List<ChoiceItemModel>> CHOICE_LIST = new Property2("choiceList",  "getChoiceList", "setChoiceList", List.class);
  public static final Property2<TextItem> NUMBER_LABEL = new Property2("numberLabel",  "getNumberLabel", "setNumberLabel", TextItem.class);
  public static final Property2<TextItem> QUESTION = new Property2("question",  "getQuestion", "setQuestion", TextItem.class);
  public static final Property2<ButtonModel> TOOLTIP_BUTTON = new Property2("tooltipButton",  "getTooltipButton", "setTooltipButton", ButtonModel.class);

  /**
   * The order of this unmodifiable list is the order passed to the ValidatedField constructor; a
   * new key must be added here too.
   */
  public static final List<? extends Property2<?>> ALL_PROPERTIES = Collections
      .unmodifiableList(Arrays.asList(CHOICE_LIST, NUMBER_LABEL, QUESTION, TOOLTIP_BUTTON));

  public ChoiceQuestionViewModelProperties(ChoiceQuestionViewModel2 viewModel, boolean isParentEnabled, boolean isParentRequired) {
    super(viewModel, isParentEnabled, isParentRequired, ALL_PROPERTIES);
  }
}
