/*
 * Supplies a new FloorPlanEditPresenter on each get(). It resolves the Localizer, AnalyticsTracker
 * and EventSink from the inherited injector without annotation qualifiers, in the order the
 * constructor takes them.
 */
package floorplan.edit;

import app.analytics.AnalyticsTracker;
import annotation.AnnotationValues;
import app.content.EventSink;
import app.di2.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;

public final class FloorPlanEditPresenterProvider extends DependentProvider<FloorPlanEditPresenter> {
    @Override
    public FloorPlanEditPresenter get() {
        return new FloorPlanEditPresenter(injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
                                          injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()),
                                          injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()));
    }
}
