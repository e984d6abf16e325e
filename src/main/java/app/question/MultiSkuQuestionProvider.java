/*
 * Builds a new MultiSkuQuestionViewModel on each get, with the ViewModelFactory resolved from the
 * registry that attach set.
 */
package app.question;

import annotation.AnnotationValues;
import app.provider.DependentProvider;
import app.di2.Injector;
import viewmodel2.ViewModelFactory;

public final class MultiSkuQuestionProvider extends DependentProvider<MultiSkuQuestionViewModel> {

    @Override
    public MultiSkuQuestionViewModel get() {
        return new MultiSkuQuestionViewModel(injector
                .resolve(Injector.keyOf(ViewModelFactory.class), AnnotationValues.empty()));
    }
}
