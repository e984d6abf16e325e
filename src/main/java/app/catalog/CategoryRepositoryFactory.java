package app.catalog;

import annotation.AnnotationValues;

import app.inject.Injector;

import app.provider.DependentProvider;

import app.settings.SettingsService;

public final class CategoryRepositoryFactory extends DependentProvider<CategoryRepositoryImpl> {
    @Override
    public CategoryRepositoryImpl get() {
        // Builds a new repository on each get(), with the API and settings resolved without
        // qualifiers.
        return new CategoryRepositoryImpl(injector.resolve(Injector.of(CategoryApi.class), AnnotationValues.empty()), injector.resolve(Injector.of(SettingsService.class), AnnotationValues.empty()));
    }
}
