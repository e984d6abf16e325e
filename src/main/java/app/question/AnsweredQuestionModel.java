package app.question;

import app.text2.TextItem;

import java.util.List;

/**
 * A question that shows the labels of an earlier answer.
 */
public interface AnsweredQuestionModel extends QuestionController {

    List<TextItem> getAnswers();
    /**
     * Boxed Boolean, so the result may be null.
     */
    Boolean isLast();
}
