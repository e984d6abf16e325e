/*
 * Creates a PhotoOptionsPresenter whose Localizer is resolved from the injector by class key, with
 * empty annotation values.
 */
package app.projectlist;

import app.di2.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import annotation.AnnotationValues;

public final class PhotoOptionsPresenterFactory extends DependentProvider<PhotoOptionsPresenter> {
  @Override public PhotoOptionsPresenter get() {
    return new PhotoOptionsPresenter(
        injector.resolve(Injector.<Localizer>keyOf(Localizer.class), AnnotationValues.empty()));
  }
}
