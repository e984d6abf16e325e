/*
 * Each get call builds a new RecommendedProductPresenter, resolving the localizer, task factory
 * and analytics tracker from the injector without qualifying annotations.
 */
package app.ui.recommendation;

import annotation.AnnotationValues;
import app.analytics.AnalyticsTracker;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.task.TaskFactory;
import app.inject.BindingKey;

public final class RecommendedProductPresenterProvider extends DependentProvider<RecommendedProductPresenter> {

    @Override
    public RecommendedProductPresenter get() {
        return new RecommendedProductPresenter(injector.resolve(BindingKey.of(Localizer.class), AnnotationValues.empty()),
                injector.resolve(BindingKey.of(TaskFactory.class), AnnotationValues.empty()),
                injector.resolve(BindingKey.of(AnalyticsTracker.class), AnnotationValues.empty()));
    }
}
