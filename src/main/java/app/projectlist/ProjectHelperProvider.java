/*
 * Creates a new AddProjectMenuPresenter on each get call and passes it the Localizer resolved from
 * the injector with no qualifiers.
 */
package app.projectlist;

import annotation.AnnotationValues;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.di2.Injector;

public final class ProjectHelperProvider extends DependentProvider<AddProjectMenuPresenter> {
  @Override
  public AddProjectMenuPresenter get() {
    return new AddProjectMenuPresenter(injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()));
  }
}
