/*
 * Builds a new DualButtonTitlePresenter on each get call, resolving its Localizer from the
 * injector with empty annotation values.
 */
package app.ui3;

import app.di2.Injector;
import annotation.AnnotationValues;
import app.localization2.Localizer;
import app.provider.DependentProvider;

/**
 * Provide an instance of dual button title
 */
public final class DualButtonTitlePresenterProvider extends DependentProvider<DualButtonTitlePresenter> {
    @Override
    public DualButtonTitlePresenter get() {
        return new DualButtonTitlePresenter(injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()));
    }
}
