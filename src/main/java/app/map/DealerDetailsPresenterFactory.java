/*
 * Builds a fresh DealerDetailsPresenter on each get call. It resolves all eight constructor
 * dependencies from the inherited injector by class key, with empty annotation values.
 */
package app.map;

import annotation.AnnotationValues;
import app.analytics.AnalyticsTracker;
import app.content.EventQueue;
import app.di2.Injector;
import app.preferences.MeasurementFormatter;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.view2.PlanRepository;
import platform.DistanceCalculator;
import platform.LocationProvider;
import platform.PermissionManager;

public final class DealerDetailsPresenterFactory extends DependentProvider<DealerDetailsPresenter> {
    @Override
    public DealerDetailsPresenter get() {
        // The resolve calls follow the constructor's parameter order; reordering them would fail
        // to compile or pass a dependency into the wrong slot.
        return new DealerDetailsPresenter(injector.resolve(Injector.keyOf(PlanRepository.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(EventQueue.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(LocationProvider.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(PermissionManager.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(DistanceCalculator.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(MeasurementFormatter.class), AnnotationValues.empty()));
    }
}
