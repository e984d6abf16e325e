/*
 * Creates AddObjectPresenter2 by resolving its three constructor arguments from the injector with
 * empty annotation values, in constructor order: analytics tracker, localizer, then FAQ
 * repository.
 */
package app.editplan;

import annotation.AnnotationValues;
import app.analytics.AnalyticsTracker;
import app.di2.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.faq.FaqRepository;

public final class AddObjectPresenterProvider extends DependentProvider<AddObjectPresenter2> {
    @Override
    public AddObjectPresenter2 get() {
        return new AddObjectPresenter2(injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()));
    }
}
