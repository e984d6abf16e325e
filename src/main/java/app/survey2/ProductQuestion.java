/*
 * Base for an answer given to a product question. The shared toPreviousAnswer packs the step's
 * question, its code and the current step number, together with the subclass's labels and text,
 * into a PreviousAnswerValue.
 */
package app.survey2;

import app.localization2.Localizer;

import java.util.List;

public abstract class ProductQuestion {
    public abstract Question getQuestionData();

    public abstract String getProductCode();

    public String getCode() {
        return getQuestionData().getStep().getCode();
    }

    public abstract String getText();

    public abstract List<String> getLabels(Localizer localizer);

    public PreviousAnswer toPreviousAnswer(Localizer localizer) {
        // getQuestionData must be non-null and must have a step, or this line throws
        // NullPointerException.
        Step step = getQuestionData().getStep();
        return PreviousAnswerValue.builder()
                .withQuestion(step.getQuestion())
                .withQuestionCode(step.getCode())
                .withQuestionStepNumber(getQuestionData().getNavigation().getCurrentStepNum())
                .withAnswerLabels(getLabels(localizer))
                .withAnswerData(getText())
                .build();
    }
}
