/*
 * Provider that builds a ChoiceQuestionPresenter with the ViewModelFactory resolved through the
 * inherited injector, using no qualifying annotations.
 */
package app.question;

import annotation.AnnotationValues;
import app.provider.DependentProvider;
import app.di2.Injector;
import viewmodel2.ViewModelFactory;

public final class ChoiceQuestionPresenterFactory extends DependentProvider<ChoiceQuestionPresenter> {
    @Override
    public ChoiceQuestionPresenter get() {
        return new ChoiceQuestionPresenter(injector.resolve(Injector.keyOf(ViewModelFactory.class), AnnotationValues.empty()));
    }
}
