/*
 * Creates a new FilterListPresenter on each get call, passing the Localizer resolved from the
 * injector with no qualifying annotations.
 */
package app.projectlist;

import annotation.AnnotationValues;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.di2.Injector;

/**
 * Injection wiring for {@link FilterListPresenter}.
 */
public final class FilterListPresenterProvider extends DependentProvider<FilterListPresenter> {
    @Override
    public FilterListPresenter get() {
        return new FilterListPresenter(
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty())
        );
    }
}
