/*
 * Placeholder page in the LOADING state with no question; it never matches another page and
 * returns a fixed title string.
 */
package app.question;

import app.form.Pager;

public class LoadingQuestionViewModel extends QuestionViewModel {

    public LoadingQuestionViewModel() {
        builder().state(QuestionState.LOADING).apply();
    }

    @Override
    public boolean isSamePage(Pager other) {
        return false;
    }

    @Override
    public String getTitle5() {
        return "loading_question";
    }
}
