/*
 * Gives a BottomSheetFragment its view-model factory, resolved from the registry by class key with
 * empty annotation values; no other field is set.
 */
package app.base;

import app.di2.Injector;
import app.di2.ServiceRegistry;

import app.inject.BindingKey;

import annotation.AnnotationValues;

import viewmodel2.ViewModelFactory;

public final class ProjectServiceInjector extends Injector<BottomSheetFragment> {

    public ProjectServiceInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(BottomSheetFragment instance) {
        instance.viewModelComponentFactory = registry.resolve(BindingKey.of(ViewModelFactory.class), AnnotationValues.empty());
    }
}
