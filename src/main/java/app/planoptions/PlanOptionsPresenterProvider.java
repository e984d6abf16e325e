/*
 * Builds a new PlanOptionsPresenter on each get call, resolving its six dependencies from the
 * inherited injector by class key with no annotation qualifiers.
 */
package app.planoptions;

import app.analytics.AnalyticsTracker;

import app.localization2.Localizer;

import app.provider.DependentProvider;

import app.task.TaskFactory;

import app.content.EventSink;

import annotation.AnnotationValues;

import app.di2.Injector;

import app.faq.FaqRepository;

import viewmodel2.ViewModelFactory;

public final class PlanOptionsPresenterProvider extends DependentProvider<PlanOptionsPresenter> {

    @Override
    public PlanOptionsPresenter get() {
      // Arguments follow the constructor order, so the TaskFactory becomes the presenter's
      // navigator and the EventSink its scheduler.
      return new PlanOptionsPresenter(
        injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()),
        injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()),
        injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
        injector.resolve(Injector.keyOf(TaskFactory.class), AnnotationValues.empty()),
        injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()),
        injector.resolve(Injector.keyOf(ViewModelFactory.class), AnnotationValues.empty())
      );
    }
  }
