package estimator2;

import app.content.ToolbarModel;
import app.progress.ProgressModel;
import app.question.QuestionModel2;
import app.ui3.ValidatedItem;

import java.util.List;

import app.button.ButtonModel;

/**
 * GUI contract of the Estimator screen, used as an interface for the view bindings.
 */
public interface EstimatorContract extends ValidatedItem<EstimatorView> {
    /**
     * The next and previous buttons are separate models, so each can be enabled and given a tap
     * action on its own.
     */
    ButtonModel getNextButton();

    List<QuestionModel2> getQuestions();

    ButtonModel getPreviousButton();

    ProgressModel getProgressBar();

    ToolbarModel getToolbar();
}
