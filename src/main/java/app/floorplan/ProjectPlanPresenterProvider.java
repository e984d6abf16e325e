/*
 * Builds a new ProjectPlanPresenter on every get call.
 */
package app.floorplan;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import viewmodel2.ViewModelFactory;

public final class ProjectPlanPresenterProvider extends DependentProvider<ProjectPlanPresenter> {

    @Override
    public ProjectPlanPresenter get() {
        // The localizer and the view-model factory are each resolved by class key with empty
        // annotation values, so no qualifier picks between bindings.
        return new ProjectPlanPresenter(this.injector.resolve(Injector.keyOf(Localizer.class),
                                                              AnnotationValues.empty()),
                                        this.injector.resolve(Injector.keyOf(ViewModelFactory.class),
                                                              AnnotationValues.empty()));
    }
}
