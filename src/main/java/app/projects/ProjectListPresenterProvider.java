/*
 * Creates a new ProjectListPresenter on each get call and resolves its seven dependencies from the
 * injector, each with empty annotation values.
 */
package app.projects;

import app.analytics.AnalyticsTracker;

import annotation.AnnotationValues;

import app.content.EventSink;

import app.di2.Injector;

import app.localization2.Localizer;

import app.projectlist.ProjectListNavigator;

import app.provider.DependentProvider;

import app.faq.FaqRepository;

import app.task.TaskFactory;

import viewmodel2.ViewModelFactory;

public final class ProjectListPresenterProvider extends DependentProvider<ProjectListPresenter> {

    @Override
    public ProjectListPresenter get() {
        // The argument order must match the constructor: AnalyticsTracker, Localizer,
        // ViewModelFactory, ProjectListNavigator, TaskFactory, EventSink, FaqRepository.
        return new ProjectListPresenter(
                injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(ViewModelFactory.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(ProjectListNavigator.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(TaskFactory.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty())
        );
    }

}
