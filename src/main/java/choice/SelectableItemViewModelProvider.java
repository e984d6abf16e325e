/*
 * Creates a new SelectableItemViewModel on each get(), passing a ViewModelFactory resolved from
 * the inherited injector with empty annotation values.
 */
package choice;

import annotation.AnnotationValues;

import app.provider.DependentProvider;

import app.di2.Injector;

import viewmodel2.ViewModelFactory;

public final class SelectableItemViewModelProvider extends DependentProvider<SelectableItemViewModel> {

    @Override
    public SelectableItemViewModel get() {
        return new SelectableItemViewModel(injector.resolve(Injector.keyOf(ViewModelFactory.class), AnnotationValues.empty()));
    }
}
