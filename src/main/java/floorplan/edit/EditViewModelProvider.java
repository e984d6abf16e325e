/*
 * Builds a new FloorPlanEditorPresenter on each get(), resolving all nine of its dependencies from
 * the injector by class key with empty annotation values.
 */
package floorplan.edit;

import app.analytics.AnalyticsTracker;

import annotation.AnnotationValues;

import app.content.EventSink;

import app.di2.Injector;

import app.faq.FaqRepository;

import app.localization2.Localizer;

import app.view2.ViewFactory;

import platform.LoadingListener;

import app.provider.DependentProvider;

import app.preferences.Preferences;

import app.task.TaskFactory;

import viewmodel2.ViewModelFactory;

public final class EditViewModelProvider extends DependentProvider<FloorPlanEditorPresenter> {
    @Override
    public FloorPlanEditorPresenter get() {
        // Resolutions follow the constructor's parameter order: tracker, view factory, localizer,
        // FAQ repository, task factory, view model factory, event sink, preferences, then loading
        // listener; the order must track the constructor's parameter list.
        return new FloorPlanEditorPresenter(
            injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()),
            injector.resolve(Injector.keyOf(ViewFactory.class), AnnotationValues.empty()),
            injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
            injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()),
            injector.resolve(Injector.keyOf(TaskFactory.class), AnnotationValues.empty()),
            injector.resolve(Injector.keyOf(ViewModelFactory.class), AnnotationValues.empty()),
            injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()),
            injector.resolve(Injector.keyOf(Preferences.class), AnnotationValues.empty()),
            injector.resolve(Injector.keyOf(LoadingListener.class), AnnotationValues.empty())
        );
    }
}
