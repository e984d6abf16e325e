/*
 * Creates an AddObjectPresenter, not AddObjectPresenter2, by resolving the analytics tracker,
 * localizer and FAQ repository from the injector with empty annotation values.
 */
package app.editplan;

import annotation.AnnotationValues;
import app.analytics.AnalyticsTracker;
import app.di2.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.faq.FaqRepository;

public final class EditPlanPresenterProvider extends DependentProvider<AddObjectPresenter> {
    @Override
    public AddObjectPresenter get() {
        return new AddObjectPresenter(injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()));
    }
}
