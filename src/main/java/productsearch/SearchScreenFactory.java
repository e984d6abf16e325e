/*
 * Provides SearchScreenImpl instances by resolving four dependencies from the injector, each by
 * class key with empty annotation values, in the order the constructor takes them.
 */
package productsearch;

import app.di2.Injector;
import annotation.AnnotationValues;
import app.analytics.AnalyticsTracker;
import app.faq.FaqRepository;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import viewmodel2.ViewModelFactory;

public final class SearchScreenFactory extends DependentProvider<SearchScreenImpl> {

    /**
     * Each call builds a new screen, and with it a new presenter that initializes at once.
     */
    @Override
    public SearchScreenImpl get() {
        return new SearchScreenImpl(
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(ViewModelFactory.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty())
        );
    }
}
