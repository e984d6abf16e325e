package app.product.detail;

import annotation.AnnotationValues;

import app.analytics.AnalyticsTracker;
import app.content.EventSink;
import app.di.Injector;
import app.faq.FaqRepository;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.task.TaskFactory;
import viewmodel2.ViewModelFactory;

/**
 * Arguments follow the presenter constructor order: tracker, repository, localizer, event sink,
 * view factory, task factory. Reordering the constructor parameters needs the same change here.
 */
public final class ProjectProductListPresenterFactory extends DependentProvider<ProjectProductListPresenter> {
    @Override
    public ProjectProductListPresenter get() {
        return new ProjectProductListPresenter(injector.getInstance(Injector.of(AnalyticsTracker.class), AnnotationValues.empty()), injector.getInstance(Injector.of(FaqRepository.class), AnnotationValues.empty()), injector.getInstance(Injector.of(Localizer.class), AnnotationValues.empty()), injector.getInstance(Injector.of(EventSink.class), AnnotationValues.empty()), injector.getInstance(Injector.of(ViewModelFactory.class), AnnotationValues.empty()), injector.getInstance(Injector.of(TaskFactory.class), AnnotationValues.empty()));
    }
}
