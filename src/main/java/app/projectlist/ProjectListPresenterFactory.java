/*
 * Constructs a ProjectListPresenter by resolving each of its seven dependencies from the injector,
 * each looked up by its class key with empty annotation values.
 */
package app.projectlist;

import app.di2.Injector;
import app.content.EventSink;
import app.analytics.AnalyticsTracker;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.task.TaskFactory;
import app.preferences.Preferences;
import annotation.AnnotationValues;
import viewmodel2.ViewModelFactory;

public final class ProjectListPresenterFactory extends DependentProvider<ProjectListPresenter> {
  @Override public ProjectListPresenter get() {
    // The resolve calls run in argument order and must stay aligned with the constructor's
    // parameters: analytics tracker, localizer, view-model factory, navigator, task factory, event
    // sink, preferences. Swapping two of them would pass the wrong object to the constructor.
    return new ProjectListPresenter(
        injector.resolve(Injector.<AnalyticsTracker>keyOf(AnalyticsTracker.class), AnnotationValues.empty()),
        injector.resolve(Injector.<Localizer>keyOf(Localizer.class), AnnotationValues.empty()),
        injector.resolve(Injector.<ViewModelFactory>keyOf(ViewModelFactory.class), AnnotationValues.empty()),
        injector.resolve(Injector.<ProjectListNavigator>keyOf(ProjectListNavigator.class), AnnotationValues.empty()),
        injector.resolve(Injector.<TaskFactory>keyOf(TaskFactory.class), AnnotationValues.empty()),
        injector.resolve(Injector.<EventSink>keyOf(EventSink.class), AnnotationValues.empty()),
        injector.resolve(Injector.<Preferences>keyOf(Preferences.class), AnnotationValues.empty()));
  }
}
