package app.projectlist;

import app.content.EventSink;
import app.analytics.AnalyticsTracker;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.task.TaskFactory;
import annotation.AnnotationValues;
import viewmodel2.ViewModelFactory;

public final class ProjectListPresenterFactory extends DependentProvider<ProjectListPresenter> {
  @Override public ProjectListPresenter get() {
    // Arguments follow the constructor order exactly, not the field order. The navigator comes
    // fourth, between the view-model factory and the task factory.
    return new ProjectListPresenter(
        injector.resolve(Injector.<AnalyticsTracker>get(AnalyticsTracker.class), AnnotationValues.empty()),
        injector.resolve(Injector.<Localizer>get(Localizer.class), AnnotationValues.empty()),
        injector.resolve(Injector.<ViewModelFactory>get(ViewModelFactory.class), AnnotationValues.empty()),
        injector.resolve(Injector.<ProjectListNavigator>get(ProjectListNavigator.class), AnnotationValues.empty()),
        injector.resolve(Injector.<TaskFactory>get(TaskFactory.class), AnnotationValues.empty()),
        injector.resolve(Injector.<EventSink>get(EventSink.class), AnnotationValues.empty()),
        injector.resolve(Injector.<Preferences>get(Preferences.class), AnnotationValues.empty()));
  }
}
