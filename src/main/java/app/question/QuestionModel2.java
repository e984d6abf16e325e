/*
 * Page model that pairs a QuestionState with the inner Question it shows.
 */
package app.question;

import androidx.databinding.Observable;
import app.form.Pager;
import app.property.ViewModelHolder;

public interface QuestionModel2 extends ViewModelHolder, Observable, Pager {

    QuestionState getState();

    Question getQuestion();
}
