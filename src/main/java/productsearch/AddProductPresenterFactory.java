package productsearch;

import app.analytics.AnalyticsTracker;
import app.faq.FaqRepository;
import annotation.AnnotationValues;
import app.di.keys.TypeKey;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.task.TaskFactory;
import viewmodel2.ViewModelFactory;

/**
 * Builds a new presenter on every get. The resolved services must stay in constructor order:
 * Localizer, ViewModelFactory, FaqRepository, AnalyticsTracker, TaskFactory.
 */
public final class AddProductPresenterFactory extends DependentProvider<AddProductPresenter> {
    @Override
    public AddProductPresenter get() {
        return new AddProductPresenter(this.injector.resolve(TypeKey.of(Localizer.class), AnnotationValues.none()), this.injector.resolve(TypeKey.of(ViewModelFactory.class), AnnotationValues.none()), this.injector.resolve(TypeKey.of(FaqRepository.class), AnnotationValues.none()), this.injector.resolve(TypeKey.of(AnalyticsTracker.class), AnnotationValues.none()), this.injector.resolve(TypeKey.of(TaskFactory.class), AnnotationValues.none()));
    }
}
