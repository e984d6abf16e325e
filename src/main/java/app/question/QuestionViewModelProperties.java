/*
 * Declares the state and question property keys of a question page and registers both with
 * ValidatedField for a BaseQuestionViewModel.
 */
package app.question;

import app.binding.ValidatedField;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class QuestionViewModelProperties extends ValidatedField<BaseQuestionViewModel> {
  public static final Property2<QuestionState> STATE = new Property2("state",  "getState", "setState", QuestionState.class);
  public static final Property2<Question> QUESTION = new Property2("question",  "getQuestion", "setQuestion", Question.class);

  /**
   * The order of this unmodifiable list is the order passed to ValidatedField.
   */
  public static final List<? extends Property2<?>> ALL_PROPERTIES = Collections
      .unmodifiableList(Arrays.asList(STATE, QUESTION));

  public QuestionViewModelProperties(BaseQuestionViewModel viewModel, boolean isParentEnabled, boolean isParentRequired) {
    super(viewModel, isParentEnabled, isParentRequired, ALL_PROPERTIES);
  }
}
