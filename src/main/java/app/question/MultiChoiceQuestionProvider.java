/*
 * Builds a new MultiChoiceQuestionViewModel on each get, with the ViewModelFactory resolved from
 * the registry that attach stored.
 */
package app.question;

import annotation.AnnotationValues;
import app.provider.DependentProvider;
import app.di2.Injector;
import viewmodel2.ViewModelFactory;

public final class MultiChoiceQuestionProvider extends DependentProvider<MultiChoiceQuestionViewModel> {

    @Override
    public MultiChoiceQuestionViewModel get() {
        return new MultiChoiceQuestionViewModel(injector
                .resolve(Injector.keyOf(ViewModelFactory.class), AnnotationValues.empty()));
    }
}
