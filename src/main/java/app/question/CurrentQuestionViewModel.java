/*
 * Wraps the current survey step. The constructor picks a question view-model type from the step's
 * progress value, asks the ViewModelFactory to build it with the step as its argument, and stores
 * it with state UNANSWERED. Whether two pages are the same is decided by the wrapped question.
 */
package app.question;

import app.estimator4.AreaItemView;
import app.estimator4.DimensionsItemView;
import app.estimator4.PlainItemView;
import app.estimator4.ThicknessItemView;
import app.form.Pager;
import app.survey2.QuestionBase;
import viewmodel2.ViewModelFactory;

public class  CurrentQuestionViewModel extends QuestionViewModel {

    /**
     * Used only by resolveQuestion.
     */
    private final ViewModelFactory appContainer;

    public CurrentQuestionViewModel(ViewModelFactory appContainer, QuestionBase currentQuestion) {
        this.appContainer = appContainer;
        Question question = createQuestion(currentQuestion);
        // The question is built first, so if the type lookup fails the constructor throws and no
        // state is stored.
        builder().state(QuestionState.UNANSWERED).question(question).apply();
    }

    Question createQuestion(QuestionBase currentQuestion) {
        // SINGLE_CHOICE and PROFILE_LOOP share SingleChoiceModel, and every other supported value
        // maps to its own type.
        switch (currentQuestion.getQuestion().getProgress()) {
            case SINGLE_CHOICE:
            case PROFILE_LOOP:
                return resolveQuestion(currentQuestion, SingleChoiceModel.class);
            case SINGLE_PRODUCT:
                return resolveQuestion(currentQuestion, SectionViewModel.class);
            case MULTI_CHOICE:
                return resolveQuestion(currentQuestion, ChoiceQuestionModel.class);
            case SINGLE_CHOICE_AND_SKU:
                return resolveQuestion(currentQuestion, QuestionChoiceModel.class);
            case MULTI_SKU_QUANTITY:
                return resolveQuestion(currentQuestion, QuestionModel.class);
            case MULTI_CHOICE_QUANTITY:
                return resolveQuestion(currentQuestion, ChoiceListModel.class);
            case DIMENSIONS_MEMBRANE:
                return resolveQuestion(currentQuestion, ThicknessItemView.class);
            case DIMENSIONS_PROFILE:
                return resolveQuestion(currentQuestion, PlainItemView.class);
            case DIMENSIONS_THINSET:
                return resolveQuestion(currentQuestion, AreaItemView.class);
            case DIMENSIONS_KERDI_BOARD:
                return resolveQuestion(currentQuestion, DimensionsItemView.class);
            case DIMENSIONS:
                // DIMENSIONS must be turned into one of the specific dimension kinds before this
                // point; here it fails with IllegalStateException, and any value not listed fails
                // with RuntimeException.
                throw new IllegalStateException("Raw DIMENSIONS step type not supported, make sure it's handled prior to reach this point");
            default:
                throw new RuntimeException("Cannot build currentQuestion for type: " + currentQuestion.getQuestion().getProgress());
        }
    }

    @Override
    public boolean isSamePage(Pager other) {
        // Only another CurrentQuestionViewModel can match, and only when the wrapped questions
        // report the same page; a null wrapped question gives false.
        if (other instanceof CurrentQuestionViewModel) {
            BaseQuestionViewModel otherViewModel = (CurrentQuestionViewModel) other;
            Pager q = (Pager) getQuestion();
            return q != null && q.isSamePage(otherViewModel.getQuestion());
        }
        return false;
    }

    /**
     * The generic bound ties the requested class to Question, so the factory result can be
     * returned as one.
     */
    private <VM extends Question> Question resolveQuestion(QuestionBase currentQuestion, java.lang.Class<VM> modelClass) {
        return appContainer.createWithArgs(modelClass, currentQuestion);
    }
}
