package app.floorplan;

import annotation.AnnotationValues;
import app.localization2.Localizer;
import app.measure.UnitFormatter;
import app.provider.DependentProvider;

import app.inject.Injector;

/**
 * Builds a new ProjectArea on every get(), with the formatter and localizer taken from the
 * inherited injector.
 */
public final class ProjectAreaFactory extends DependentProvider<ProjectArea> {

    @Override
    public ProjectArea get() {
        return new ProjectArea(injector.resolve(Injector.key(UnitFormatter.class), AnnotationValues.empty()),
                injector.resolve(Injector.key(Localizer.class), AnnotationValues.empty()));
    }

}
