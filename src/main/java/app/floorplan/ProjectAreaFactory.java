package app.floorplan;

import app.inject.Injector;
import annotation.AnnotationValues;
import app.localization2.Localizer;
import app.measure.UnitFormatter;
import app.provider.DependentProvider;

import app.di2.Injector;

/**
 * Builds a new ProjectArea on every get(), with the formatter and localizer taken from the
 * inherited injector.
 */
public final class ProjectAreaFactory extends DependentProvider<ProjectArea> {

    @Override
    public ProjectArea get() {
        return new ProjectArea(injector.resolve(Injector.keyOf(UnitFormatter.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()));
    }

}
