/*
 * Creates a new FloorPlanArea on each get call. It resolves the renderer factory, measurement
 * formatter and localizer from the injector, using empty annotation values for each lookup.
 */
package app.floorplan;

import app.di2.Injector;
import annotation.AnnotationValues;
import app.localization2.Localizer;
import app.preferences.MeasurementFormatter;
import app.provider.DependentProvider;
import app.view2.ViewFactory;


public final class FloorPlanAreaFactory extends DependentProvider<FloorPlanArea> {

    @Override
    public FloorPlanArea get() {
        return new FloorPlanArea(injector.resolve(Injector.keyOf(ViewFactory.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(MeasurementFormatter.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()));
    }

}
