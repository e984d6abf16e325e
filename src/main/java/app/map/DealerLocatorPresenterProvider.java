/*
 * Builds a new DealerLocatorPresenter on each get call, resolving every constructor dependency
 * from the injector by its class key with empty annotation values. Twelve dependencies are
 * resolved, one per constructor parameter, and none is cached by this provider.
 */
package app.map;

import app.di2.Injector;
import annotation.AnnotationValues;
import app.analytics.AnalyticsTracker;
import app.content.EventQueue;
import app.preferences.MeasurementFormatter;
import app.localization2.Localizer;
import app.operation.OperationSource;
import app.provider.DependentProvider;
import nearby.NearbyProductsSource;
import platform.AppContext;
import platform.LocationProvider;
import platform.PermissionManager;
import platform.PlacesRepository;
import rank.weight.Weighter;
import viewmodel2.ViewModelFactory;

public final class DealerLocatorPresenterProvider extends DependentProvider<app.map.DealerLocatorPresenter> {

    @Override
    public app.map.DealerLocatorPresenter get() {
        // The arguments follow the constructor's parameter order exactly, from
        // NearbyProductsSource first to AppContext last, so any change to that constructor has to
        // be mirrored here in the same position.
        return new app.map.DealerLocatorPresenter(
          injector.resolve(Injector.keyOf(NearbyProductsSource.class), AnnotationValues.empty()), 
          injector.resolve(Injector.keyOf(LocationProvider.class), AnnotationValues.empty()), 
          injector.resolve(Injector.keyOf(PermissionManager.class), AnnotationValues.empty()), 
          injector.resolve(Injector.keyOf(ViewModelFactory.class), AnnotationValues.empty()), 
          injector.resolve(Injector.keyOf(OperationSource.class), AnnotationValues.empty()), 
          injector.resolve(Injector.keyOf(EventQueue.class), AnnotationValues.empty()), 
          injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()), 
          injector.resolve(Injector.keyOf(MeasurementFormatter.class), AnnotationValues.empty()), 
          injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()), 
          injector.resolve(Injector.keyOf(PlacesRepository.class), AnnotationValues.empty()), 
          injector.resolve(Injector.keyOf(Weighter.class), AnnotationValues.empty()), 
          injector.resolve(Injector.keyOf(AppContext.class), AnnotationValues.empty())
        );
    }

}
