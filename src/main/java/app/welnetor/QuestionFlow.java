/*
 * Declares the question-flow contract: start with load, observe state, loading and stored answers,
 * then move forward with navigate or back with goBack.
 */
package app.welnetor;

import app.events3.StateData;

import app.survey2.PreviousAnswer;
import app.survey2.ProductQuestion;
import app.survey2.QuestionBase;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

public interface QuestionFlow {
    void load();

    SCRATCHObservable<StateData<QuestionBase>> getState();

    SCRATCHObservable<Boolean> isLoading();

    SCRATCHObservable<List<PreviousAnswer>> getPreviousAnswers();

    void navigate(ProductQuestion question);

    void goBack();
}
