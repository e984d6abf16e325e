/*
 * Describes each of the presenter's five properties as a Property2 carrying a property name,
 * getter and setter method names and a value class. ALL_BINDINGS gathers them in a fixed order and
 * is passed, with the presenter and two flags, to ValidatedField when a binding set is built.
 */
package estimator2;

import app.binding.ValidatedField;
import app.content.ToolbarModel;
import app.progress.ProgressModel;
import app.question.QuestionModel2;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.button.ButtonModel;

/**
 * Bindings for the accessors of the presenter for the Estimator feature.
 */
public class EstimatorBindings extends ValidatedField<AbstractEstimatorPresenter> {
    public static final Property2<ToolbarModel> TOOLBAR = new Property2<>("toolbar", "getToolbar", "setToolbar", ToolbarModel.class);
    /**
     * The explicit type argument is needed because a class literal cannot name
     * List<QuestionModel2>, so the raw List.class is passed.
     */
    public static final Property2<List<QuestionModel2>> QUESTION_LIST = new Property2<List<QuestionModel2>>("questionList", "getQuestionList", "setQuestionList", List.class);
    public static final Property2<ButtonModel> PREVIOUS_BUTTON = new Property2<>("previousQuestionButton", "getPreviousQuestionButton", "setPreviousQuestionButton", ButtonModel.class);
    public static final Property2<ButtonModel> NEXT_BUTTON = new Property2<>("nextQuestionButton", "getNextQuestionButton", "setNextQuestionButton", ButtonModel.class);
    public static final Property2<ProgressModel> PROGRESS_BAR = new Property2<>("progressBar", "getProgressBar", "setProgressBar", ProgressModel.class);

    /**
     * Wrapped as unmodifiable so callers of this shared list cannot add or remove bindings; order
     * follows the declarations above.
     */
    public static final List<? extends Property2> ALL_BINDINGS = Collections.unmodifiableList(Arrays.asList(
            TOOLBAR
            , QUESTION_LIST
            , PREVIOUS_BUTTON
            , NEXT_BUTTON
            , PROGRESS_BAR
    ));

    /**
     * Both flags go straight to ValidatedField together with every binding in ALL_BINDINGS.
     */
    public EstimatorBindings(AbstractEstimatorPresenter model,
                             boolean disableValidationReporting,
                             boolean validateWithoutKeys) {
        super(model, disableValidationReporting, validateWithoutKeys, ALL_BINDINGS);
    }
}
