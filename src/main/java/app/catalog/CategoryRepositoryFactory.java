/*
 * Builds a new CategoryRepositoryImpl on each get, from the CategoryApi and SettingsService the
 * injector resolves by class with empty annotation values.
 */
package app.catalog;

import app.di2.Injector;
import annotation.AnnotationValues;


import app.provider.DependentProvider;

import app.settings.SettingsService;

public final class CategoryRepositoryFactory extends DependentProvider<CategoryRepositoryImpl> {
    @Override
    public CategoryRepositoryImpl get() {
        return new CategoryRepositoryImpl(injector.resolve(Injector.keyOf(CategoryApi.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(SettingsService.class), AnnotationValues.empty()));
    }
}
