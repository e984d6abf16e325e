/*
 * Abstract survey question made of a token, a step and navigation. getProgress reads the step type
 * from the step. withProgress returns a new QuestionValue copied from this question, with its step
 * rebuilt through StepModel to carry the given step type.
 */
package app.survey2;

public abstract class Question {
    public abstract String getToken();

    public abstract Step getStep();

    public StepType2 getProgress() {
        return getStep().getStepType();
    }

    public Question withProgress(StepType2 progress) {
        // Any subclass is copied into a QuestionValue here, so the result's runtime type can
        // differ from this one.
        return QuestionValue.builderFrom(this)
                .withStep(StepModel.builderFrom(getStep()).stepType(progress).build())
                .build();
    }

    public abstract Navigation getNavigation();
}
