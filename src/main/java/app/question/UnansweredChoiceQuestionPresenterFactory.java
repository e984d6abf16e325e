/*
 * Provider that creates an UnansweredChoiceQuestionPresenter, passing the ViewModelFactory
 * resolved through the inherited injector with no qualifying annotations.
 */
package app.question;

import annotation.AnnotationValues;
import app.provider.DependentProvider;
import app.di2.Injector;
import viewmodel2.ViewModelFactory;

public final class UnansweredChoiceQuestionPresenterFactory extends DependentProvider<UnansweredChoiceQuestionPresenter> {
    @Override
    public UnansweredChoiceQuestionPresenter get() {
        return new UnansweredChoiceQuestionPresenter(injector.resolve(Injector.keyOf(ViewModelFactory.class), AnnotationValues.empty()));
    }
}
