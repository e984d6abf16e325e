/*
 * Builds a new ChoiceItemViewModel on each get(), resolving its ViewModelFactory from the
 * inherited injector with no annotation qualifiers.
 */
package choice;

import annotation.AnnotationValues;

import app.provider.DependentProvider;

import app.di2.Injector;

import viewmodel2.ViewModelFactory;

public final class ChoiceItemViewModelProvider extends DependentProvider<ChoiceItemViewModel> {

    @Override
    public ChoiceItemViewModel get() {
        return new ChoiceItemViewModel(injector.resolve(Injector.keyOf(ViewModelFactory.class), AnnotationValues.empty()));
    }
}
