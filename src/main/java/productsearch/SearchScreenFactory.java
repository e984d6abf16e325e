package productsearch;

import annotation.AnnotationValues;
import app.analytics.AnalyticsTracker;
import app.faq.FaqRepository;
import app.inject.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import viewmodel2.ViewModelFactory;

/**
 * Builds a new screen on every get(), resolving the four dependencies from the injector with no
 * annotation values.
 */
public final class SearchScreenFactory extends DependentProvider<SearchScreenImpl> {

    @Override
    public SearchScreenImpl get() {
        return new SearchScreenImpl(
                injector.getInstance(Injector.key(Localizer.class), AnnotationValues.empty()),
                injector.getInstance(Injector.key(ViewModelFactory.class), AnnotationValues.empty()),
                injector.getInstance(Injector.key(FaqRepository.class), AnnotationValues.empty()),
                injector.getInstance(Injector.key(AnalyticsTracker.class), AnnotationValues.empty())
        );
    }
}
