/*
 * Creates ProjectProductListPresenter by resolving its six constructor dependencies from the
 * injector in parameter order: analytics tracker, repository, localizer, event sink, view-model
 * factory and task factory.
 */
package app.product.detail;

import annotation.AnnotationValues;

import app.analytics.AnalyticsTracker;
import app.content.EventSink;
import app.di2.Injector;
import app.faq.FaqRepository;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.task.TaskFactory;
import viewmodel2.ViewModelFactory;

public final class ProjectProductListPresenterFactory extends DependentProvider<ProjectProductListPresenter> {
    @Override
    public ProjectProductListPresenter get() {
        // Each lookup uses the type's key with empty annotation values.
        return new ProjectProductListPresenter(injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(ViewModelFactory.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(TaskFactory.class), AnnotationValues.empty()));
    }
}
