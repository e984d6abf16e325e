package app.storage2;

import repository.LocalStorage;

import annotation.AnnotationValues;
import app.content.StateObserver;
import app.provider.DependentProvider;

import inject.Injector;

import di.Resolver;

/**
 * Arguments follow the constructor order: mapper resolver, repository, path factory, state
 * observer, all resolved without qualifiers. Each get() builds a storage with its own cache and
 * queue.
 */
public final class FileStorageImplProvider extends DependentProvider<FileStorageImpl> {
    @Override
    public FileStorageImpl get() {
        return new FileStorageImpl(
                injector.getInstance(Injector.of(Resolver.class), AnnotationValues.empty()),
                injector.getInstance(Injector.of(LocalStorage.class), AnnotationValues.empty()),
                injector.getInstance(Injector.of(FilePathFactory.class), AnnotationValues.empty()),
                injector.getInstance(Injector.of(StateObserver.class), AnnotationValues.empty())
        );
    }
}
