/*
 * Builds a new DealerLocatorSearchPresenter on each get() call. Its localizer, places repository
 * and view model factory come from the inherited injector, looked up by class with no qualifying
 * annotation values.
 */
package app.dealers.search;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import platform.PlacesRepository;
import viewmodel2.ViewModelFactory;

/**
 * Returns a new dealer search presenter on each call.
 */
public final class DealerLocatorSearchViewModelProvider extends DependentProvider<DealerLocatorSearchViewModel> {

    @Override
    public DealerLocatorSearchViewModel get() {
        // The arguments follow the presenter constructor's order: localizer, places repository,
        // view model factory.
        return new DealerLocatorSearchPresenter(
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(PlacesRepository.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(ViewModelFactory.class), AnnotationValues.empty()));
    }
}
