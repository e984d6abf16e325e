/*
 * Builds a new ChoiceQuestionViewModel on each get, resolving its ViewModelFactory from the
 * registry set by attach, with no annotation values.
 */
package app.question;

import annotation.AnnotationValues;
import app.provider.DependentProvider;
import app.di2.Injector;
import viewmodel2.ViewModelFactory;

public final class ChoiceQuestionProvider extends DependentProvider<ChoiceQuestionViewModel> {

    @Override
    public ChoiceQuestionViewModel get() {
        return new ChoiceQuestionViewModel(injector
                .resolve(Injector.keyOf(ViewModelFactory.class), AnnotationValues.empty()));
    }
}
