/*
 * Builds a new PhotosPresenter on each get() by resolving its five dependencies from the inherited
 * injector. Each is resolved by class key with empty annotation values, in the constructor's
 * parameter order: localizer, permissions, scheduler, local storage and file path factory.
 */
package app.roomdetails.photos;

import annotation.AnnotationValues;
import app.content.EventSink;
import app.di2.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.storage.LocalStorage;
import app.storage2.FilePathFactory;
import platform.PermissionManager;

public final class PhotosPresenterProvider extends DependentProvider<PhotosPresenter> {
	@Override
	public PhotosPresenter get() {
		return new PhotosPresenter(injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(PermissionManager.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(LocalStorage.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(FilePathFactory.class), AnnotationValues.empty()));
	}
}
