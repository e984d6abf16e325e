/*
 * Builds a PhotoGalleryPresenter by resolving each of its six dependencies from the injector with
 * empty annotation values and passing them to the constructor. Each get() call creates a new
 * presenter. The six dependency types all differ, so the compiler rejects any swap of constructor
 * arguments.
 */
package app.photogallery;

import app.analytics.AnalyticsTracker;
import app.content.EventSink;
import app.inject.BindingKey;
import app.faq.FaqRepository;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import annotation.AnnotationValues;
import app.storage2.FileStorage;
import app.task.TaskFactory;

public final class PhotoGalleryPresenterFactory extends DependentProvider<PhotoGalleryPresenter> {
    @Override
    public PhotoGalleryPresenter get() {
        // The AnalyticsTracker fills the presenter's navigator parameter, which the presenter uses
        // for screen and event tracking.
        final AnalyticsTracker navigator = injector.resolve(BindingKey.of(AnalyticsTracker.class), AnnotationValues.empty());
        final FaqRepository projectRepository = injector.resolve(BindingKey.of(FaqRepository.class), AnnotationValues.empty());
        final Localizer localizer = injector.resolve(BindingKey.of(Localizer.class), AnnotationValues.empty());
        final EventSink eventSink = injector.resolve(BindingKey.of(EventSink.class), AnnotationValues.empty());
        final FileStorage fileStorage = injector.resolve(BindingKey.of(FileStorage.class), AnnotationValues.empty());
        final TaskFactory taskFactory = injector.resolve(BindingKey.of(TaskFactory.class), AnnotationValues.empty());
        return new PhotoGalleryPresenter(navigator, projectRepository, localizer, eventSink, fileStorage, taskFactory);
    }
}
