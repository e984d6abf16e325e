/*
 * Abstract view of an answer already given in the survey, pairing the question text, its code and
 * step number with the answer's display labels and its serialized data.
 */
package app.survey2;

import java.util.List;

public abstract class PreviousAnswer {
    public abstract String getQuestion();

    public abstract String getQuestionCode();

    public abstract Integer getQuestionStepNumber();

    public abstract List<String> getAnswerLabels();

    public abstract String getAnswerData();
}
