package app.photogallery;

import app.analytics.AnalyticsTracker;
import app.content.EventSink;
import app.inject.BindingKey;
import app.faq.FaqRepository;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.qualifiers.Qualifier;
import app.storage2.FileStorage;
import app.task.TaskFactory;

/**
 * Builds a new presenter on every get call and resolves each dependency without a qualifier.
 */
public final class PhotoGalleryPresenterFactory extends DependentProvider<PhotoGalleryPresenter> {
    @Override
    public PhotoGalleryPresenter get() {
        final AnalyticsTracker navigator = registry.resolve(BindingKey.of(AnalyticsTracker.class), Qualifier.none());
        final FaqRepository projectRepository = registry.resolve(BindingKey.of(FaqRepository.class), Qualifier.none());
        final Localizer localizer = registry.resolve(BindingKey.of(Localizer.class), Qualifier.none());
        final EventSink eventSink = registry.resolve(BindingKey.of(EventSink.class), Qualifier.none());
        final FileStorage fileStorage = registry.resolve(BindingKey.of(FileStorage.class), Qualifier.none());
        final TaskFactory taskFactory = registry.resolve(BindingKey.of(TaskFactory.class), Qualifier.none());
        // Argument order must match the constructor, and the AnalyticsTracker fills the navigator
        // parameter.
        return new PhotoGalleryPresenter(navigator, projectRepository, localizer, eventSink, fileStorage, taskFactory);
    }
}
