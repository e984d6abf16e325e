package app.map;

import annotation.AnnotationValues;
import app.analytics.AnalyticsTracker;
import app.content.EventQueue;
import app.di.Injector;
import app.format.DistanceFormatter;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.view2.PlanRepository;
import platform.DistanceCalculator;
import platform.LocationProvider;
import platform.PermissionManager;

/**
 * Each get() builds a new presenter; nothing is shared between calls except what the injector
 * returns.
 */
public final class DealerDetailsPresenterFactory extends DependentProvider<DealerDetailsPresenter> {
    @Override
    public DealerDetailsPresenter get() {
        // Arguments follow the constructor order. All eight types differ, so a swapped argument
        // fails to compile. Each dependency is resolved without qualifiers.
        return new DealerDetailsPresenter(injector.resolve(Injector.of(PlanRepository.class), AnnotationValues.empty()), injector.resolve(Injector.of(EventQueue.class), AnnotationValues.empty()), injector.resolve(Injector.of(AnalyticsTracker.class), AnnotationValues.empty()), injector.resolve(Injector.of(Localizer.class), AnnotationValues.empty()), injector.resolve(Injector.of(LocationProvider.class), AnnotationValues.empty()), injector.resolve(Injector.of(PermissionManager.class), AnnotationValues.empty()), injector.resolve(Injector.of(DistanceCalculator.class), AnnotationValues.empty()), injector.resolve(Injector.of(DistanceFormatter.class), AnnotationValues.empty()));
    }
}
