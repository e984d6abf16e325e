/*
 * Creates a new DealerSearchBarViewModel on every get call, passing the Localizer resolved from
 * the injector with empty annotation values.
 */
package app.map;

import app.di2.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import annotation.AnnotationValues;

public final class DealerSearchBarViewModelProvider extends DependentProvider<app.map.DealerSearchBarViewModel> {
    @Override
    public app.map.DealerSearchBarViewModel get() {
        return new app.map.DealerSearchBarViewModel(injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()));
    }
}
