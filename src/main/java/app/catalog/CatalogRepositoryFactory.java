package app.catalog;

import annotation.AnnotationValues;

import app.inject.Injector;

import app.provider.DependentProvider;

import app.settings.SettingsService;

public final class CatalogRepositoryFactory extends DependentProvider<CatalogRepositoryImpl> {
    @Override
    public CatalogRepositoryImpl get() {
        // Builds a new repository on each get(), with the API and settings resolved without
        // qualifiers.
        return new CatalogRepositoryImpl(injector.resolve(Injector.of(CatalogApi.class), AnnotationValues.empty()), injector.resolve(Injector.of(SettingsService.class), AnnotationValues.empty()));
    }
}
