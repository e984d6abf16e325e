/*
 * Creates a new ProjectArea on each get call, resolving the measurement formatter and localizer
 * from the injector with empty annotation values.
 */
package app.floorplan;

import app.di2.Injector;
import annotation.AnnotationValues;
import app.localization2.Localizer;
import app.preferences.MeasurementFormatter;
import app.provider.DependentProvider;


public final class ProjectAreaFactory extends DependentProvider<ProjectArea> {

    @Override
    public ProjectArea get() {
        return new ProjectArea(injector.resolve(Injector.keyOf(MeasurementFormatter.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()));
    }

}
