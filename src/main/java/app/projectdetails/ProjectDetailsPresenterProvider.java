/*
 * Builds a new ProjectDetailsPresenter on each get() call by resolving its eight dependencies from
 * the inherited injector, each with empty annotation values.
 */
package app.projectdetails;

import app.di2.Injector;
import annotation.AnnotationValues;

import app.analytics.AnalyticsTracker;

import app.content.EventSink;

import app.di3.AppConfig;

import app.faq.FaqRepository;


import app.localization2.Localizer;

import app.provider.DependentProvider;

import app.roomconfig.RoomProcessor;

import app.task.TaskFactory;

import viewmodel2.ViewModelFactory;

public final class ProjectDetailsPresenterProvider extends DependentProvider<ProjectDetailsPresenter> {

	@Override
	public ProjectDetailsPresenter get() {
		// The arguments are positional and follow the constructor order: tracker, FAQ repository,
		// localizer, event sink, view-model factory, task factory, room processor, app config.
		// Nothing is cached, so two calls return two presenters.
		return new ProjectDetailsPresenter(
				injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()),
				injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()),
				injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
				injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()),
				injector.resolve(Injector.keyOf(ViewModelFactory.class), AnnotationValues.empty()),
				injector.resolve(Injector.keyOf(TaskFactory.class), AnnotationValues.empty()),
				injector.resolve(Injector.keyOf(RoomProcessor.class), AnnotationValues.empty()),
				injector.resolve(Injector.keyOf(AppConfig.class), AnnotationValues.empty()));
	}
}
