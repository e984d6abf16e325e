package app.map;

import annotation.AnnotationValues;
import app.analytics.AnalyticsTracker;
import app.content.EventQueue;
import app.dealer.list.DealerListItemFactory;
import app.inject.Injector;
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

/**
 * Returns a new presenter on each call. Each argument is looked up by class with no annotation
 * values, in the constructor's parameter order. Every parameter type is different, so placing an
 * argument in the wrong position fails to compile. The EventQueue becomes the uiExecutor, which
 * setView switches between BLOCKED and ACTIVE.
 */
public final class TalsaRenPresenterProvider extends DependentProvider<app.map.TalsaRenPresenter> {

    @Override
    public app.map.TalsaRenPresenter get() {
        return new app.map.TalsaRenPresenter(
          injector.getInstance(Injector.key(NearbyProductsSource.class), AnnotationValues.empty()), 
          injector.getInstance(Injector.key(LocationProvider.class), AnnotationValues.empty()), 
          injector.getInstance(Injector.key(PermissionManager.class), AnnotationValues.empty()), 
          injector.getInstance(Injector.key(ViewModelFactory.class), AnnotationValues.empty()), 
          injector.getInstance(Injector.key(OperationSource.class), AnnotationValues.empty()), 
          injector.getInstance(Injector.key(EventQueue.class), AnnotationValues.empty()), 
          injector.getInstance(Injector.key(AnalyticsTracker.class), AnnotationValues.empty()), 
          injector.getInstance(Injector.key(DealerListItemFactory.class), AnnotationValues.empty()), 
          injector.getInstance(Injector.key(Localizer.class), AnnotationValues.empty()), 
          injector.getInstance(Injector.key(PlacesRepository.class), AnnotationValues.empty()), 
          injector.getInstance(Injector.key(Weighter.class), AnnotationValues.empty()), 
          injector.getInstance(Injector.key(AppContext.class), AnnotationValues.empty())
        );
    }

}
