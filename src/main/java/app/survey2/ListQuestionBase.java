/*
 * Question base whose subclasses expose a list of ChoiceSkuBase items.
 */
package app.survey2;

import java.util.List;

public abstract class ListQuestionBase extends QuestionBase {
    public abstract List<ChoiceSkuBase> getItems();
}
