/*
 * Builds a new CatalogRepositoryImpl on each get, from the CatalogApi and SettingsService the
 * injector resolves by class with empty annotation values.
 */
package app.catalog;

import app.di2.Injector;
import annotation.AnnotationValues;


import app.provider.DependentProvider;

import app.settings.SettingsService;

public final class CatalogRepositoryFactory extends DependentProvider<CatalogRepositoryImpl> {
    @Override
    public CatalogRepositoryImpl get() {
        return new CatalogRepositoryImpl(injector.resolve(Injector.keyOf(CatalogApi.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(SettingsService.class), AnnotationValues.empty()));
    }
}
