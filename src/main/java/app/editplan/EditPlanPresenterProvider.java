package app.editplan;

import annotation.AnnotationValues;
import app.analytics.AnalyticsTracker;
import app.injection.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.faq.FaqRepository;

/**
 * Builds a new AddObjectPresenter on every call, resolving the analytics tracker, localizer and
 * FAQ repository from the scope in constructor argument order.
 */
public final class EditPlanPresenterProvider extends DependentProvider<AddObjectPresenter> {
    @Override
    public AddObjectPresenter get() {
        return new AddObjectPresenter(scope.getInstance(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()),
                scope.getInstance(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
                scope.getInstance(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()));
    }
}
