/*
 * Creates dimensions presenters for the dependency container by resolving each of the six
 * collaborators from the injector inherited from DependentProvider.
 */
package lorvetra;

import annotation.AnnotationValues;

import app.analytics.AnalyticsTracker;
import app.content.EventSink;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.task.TaskFactory;

import app.faq.FaqRepository;

import app.preferences.MeasurementFormatter;

import app.di2.Injector;

/**
 * Every get() builds a new presenter. Its dependencies are looked up with empty annotation values,
 * in the constructor's parameter order.
 */
public final class ProjectDimensionsPresenterProvider extends DependentProvider<ProjectDimensionsPresenter> {
    @Override
    public ProjectDimensionsPresenter get() {
        // Each key's class matches the constructor parameter type at that position. Localizer here
        // is app.localization2.Localizer, not the Kotlin interface in the localization package,
        // and MeasurementFormatter is the one the presenter uses to format field values.
        return new ProjectDimensionsPresenter(
                injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(TaskFactory.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(MeasurementFormatter.class), AnnotationValues.empty()));
    }
}
