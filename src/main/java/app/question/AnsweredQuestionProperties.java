/*
 * Declares the five property keys of an answered question, each with its name, accessor names and
 * value type, and registers all of them with ValidatedField for an AnsweredQuestionBase.
 */
package app.question;

import app.binding.ValidatedField;
import app.text2.TextItem;
import app.property.Property2;
import app.button.ButtonModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AnsweredQuestionProperties extends ValidatedField<AnsweredQuestionBase> {
  /**
   * List.class cannot carry an element type, so the TextItem element type lives only in the
   * declared generic.
   */
  public static final Property2<List<TextItem>> ANSWERS = new Property2("answers",  "getAnswers", "setAnswers", List.class);
  public static final Property2<Boolean> IS_LAST = new Property2("isLast",  "isLast", "setIsLast", Boolean.class);
  public static final Property2<TextItem> NUMBER_LABEL = new Property2("numberLabel",  "getNumberLabel", "setNumberLabel", TextItem.class);
  public static final Property2<TextItem> QUESTION = new Property2("question",  "getQuestion", "setQuestion", TextItem.class);
  public static final Property2<ButtonModel> TOOLTIP_BUTTON = new Property2("tooltipButton",  "getTooltipButton", "setTooltipButton", ButtonModel.class);

  /**
   * The order of this unmodifiable list is the order handed to the ValidatedField constructor;
   * adding a key means editing this literal.
   */
  public static final List<? extends Property2<?>> ALL_PROPERTIES = Collections
      .unmodifiableList(Arrays.asList(ANSWERS, IS_LAST, NUMBER_LABEL, QUESTION, TOOLTIP_BUTTON));

  public AnsweredQuestionProperties(AnsweredQuestionBase viewModel, boolean isParentEnabled, boolean isParentRequired) {
    super(viewModel, isParentEnabled, isParentRequired, ALL_PROPERTIES);
  }
}
