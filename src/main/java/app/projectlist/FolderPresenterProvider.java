/*
 * Builds a new ProjectItemViewModel on every get call and hands it the Localizer resolved from the
 * injector, with empty annotation values.
 */
package app.projectlist;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;

public final class FolderPresenterProvider extends DependentProvider<ProjectItemViewModel> {

    @Override
    public ProjectItemViewModel get() {
        return new ProjectItemViewModel(injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()));
    }
}
