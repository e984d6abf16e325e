/*
 * Creates a new ProjectItemsPresenter on each get call, using the Localizer resolved from the
 * injector with no qualifiers.
 */
package app.projectlist;

import annotation.AnnotationValues;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.di2.Injector;

public final class ProjectItemsPresenterProvider extends DependentProvider<ProjectItemsPresenter> {
  @Override
  public ProjectItemsPresenter get() {
    return new ProjectItemsPresenter(/* strings */injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()));
  }
}
