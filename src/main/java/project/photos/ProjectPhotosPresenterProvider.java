/*
 * Creates a new ProjectPhotosPresenter on each get call, resolving its eight dependencies from the
 * inherited injector by class key with empty annotation values. The arguments follow the
 * constructor's parameter order, from the FAQ repository through the file path factory, so a
 * change to that constructor needs the same change here.
 */
package project.photos;

import app.faq.FaqRepository;

import app.analytics.AnalyticsTracker;
import app.content.EventSink;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.storage2.FilePathFactory;
import app.task.TaskFactory;

import annotation.AnnotationValues;

import app.di2.Injector;

import app.storage.LocalStorage;

import platform.PermissionManager;

public final class ProjectPhotosPresenterProvider extends DependentProvider<ProjectPhotosPresenter> {

    @Override
    public ProjectPhotosPresenter get() {
        // No instance is cached here, so each call yields its own presenter with its own property
        // store.
        return new ProjectPhotosPresenter(injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(TaskFactory.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(PermissionManager.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(LocalStorage.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(FilePathFactory.class), AnnotationValues.empty())
        );
    }
}
