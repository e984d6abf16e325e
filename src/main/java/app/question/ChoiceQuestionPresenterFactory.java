package app.question;

import annotation.AnnotationValues;
import app.provider.DependentProvider;
import inject.Injector;
import viewmodel2.ViewModelFactory;

/**
 * Builds the presenter from the ViewModelFactory resolved by the injector without annotation
 * values.
 */
public final class ChoiceQuestionPresenterFactory extends DependentProvider<ChoiceQuestionPresenter> {
    @Override
    public ChoiceQuestionPresenter get() {
        return new ChoiceQuestionPresenter(injector.resolve(Injector.of(ViewModelFactory.class), AnnotationValues.empty()));
    }
}
