package floorplan.edit;

import app.analytics.AnalyticsTracker;
import annotation.AnnotationValues;
import app.content.EventSink;
import injection.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;

public final class FloorPlanEditPresenterProvider extends DependentProvider<FloorPlanEditPresenter> {
    @Override
    public FloorPlanEditPresenter get() {
        // Each get() builds a new presenter. Each dependency is resolved by class alone, with no
        // qualifier annotations.
        return new FloorPlanEditPresenter(injector.getInstance(Injector.forClass(Localizer.class), AnnotationValues.empty()),
                                          injector.getInstance(Injector.forClass(AnalyticsTracker.class), AnnotationValues.empty()),
                                          injector.getInstance(Injector.forClass(EventSink.class), AnnotationValues.empty()));
    }
}
