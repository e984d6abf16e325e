/*
 * Base for survey questions that reads the question's navigation to tell whether it is on step 1,
 * compute a progress ratio and return the previous value, and turns the stored previous answer
 * into JSON.
 */
package app.survey2;

import configuration.AppConfiguration;
import json.JsonObject;

public abstract class QuestionBase {
    public abstract Question getQuestion();
    public abstract PreviousAnswer getPreviousAnswer();
    public abstract QuestionBase withPreviousAnswer(PreviousAnswer previousAnswer);

    public boolean isMandatory() {
        // The Integer is unboxed for the comparison with 1, so step 1 gives true; a null step
        // number throws NullPointerException.
        return getQuestion().getNavigation().getCurrentStepNum() == 1;
    }

    public double getRatio() {
        double current = getQuestion().getNavigation().getCurrentStepNum();
        double total = getQuestion().getNavigation().getTotalStepsNum();
        // E.g. step 2 of 4 gives 0.5; a total of 0 returns 0 instead of Infinity or NaN.
        if (total == 0) { return 0; }

        return current/total;
    }

    public String getText() {
        return getQuestion().getNavigation().getPrevious();
    }

    protected JsonObject serializePreviousAnswer() {
        PreviousAnswer answer = getPreviousAnswer();
        if (answer == null) { return null; }

        return AppConfiguration.getLoggerService().parse(answer.getAnswerData()).asObject();
    }
}
