/*
 * Builds a FolderActionsPresenter whose Localizer is resolved from the injector with no annotation
 * qualifiers.
 */
package app.projectlist;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;

public final class FolderActionsPresenterProvider extends DependentProvider<FolderActionsPresenter> {
    @Override
    public FolderActionsPresenter get() {
        return new FolderActionsPresenter(injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()));
    }
}
