package app.ui3;

import annotation.AnnotationValues;
import app.inject.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;

/**
 * Provide an instance of dual button title
 */
public final class DualButtonTitlePresenterProvider extends DependentProvider<DualButtonTitlePresenter> {
    @Override
    public DualButtonTitlePresenter get() {
        // Builds a new presenter on each call, with a Localizer taken from the injector and no
        // annotation values.
        return new DualButtonTitlePresenter(injector.getInstance(Injector.keyOf(Localizer.class), AnnotationValues.empty()));
    }
}
