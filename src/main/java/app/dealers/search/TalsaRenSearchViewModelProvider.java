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
public final class TalsaRenSearchViewModelProvider extends DependentProvider<TalsaRenSearchViewModel> {

    @Override
    public TalsaRenSearchViewModel get() {
        return new TalsaRenSearchPresenter(
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(PlacesRepository.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(ViewModelFactory.class), AnnotationValues.empty()));
    }
}
