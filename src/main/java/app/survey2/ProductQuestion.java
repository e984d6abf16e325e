package app.survey2;

import app.localization2.Localizer;

import java.util.List;

public abstract class ProductQuestion {
    public abstract Question getQuestionData();

    public abstract String getProductCode();

    /**
     * getQuestionData and its navigation must be non-null.
     */
    public String getCode() {
        return getQuestionData().getNavigation().getCode();
    }

    public abstract String getText();

    public abstract List<String> getLabels(Localizer localizer);

    /**
     * Gathers step data, the navigation key, and the subclass labels and text into one
     * PreviousAnswerValue. getQuestionData must be non-null.
     */
    public PreviousAnswer toPreviousAnswer(Localizer localizer) {
        Step step = getQuestionData().getStep();
        return PreviousAnswerValue.builder()
                .question(step.getQuestion())
                .stepCode(step.getCode())
                .navigationKey(getQuestionData().getNavigation().getKey())
                .labels(getLabels(localizer))
                .text(getText())
                .build();
    }
}
