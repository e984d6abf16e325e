/*
 * Builds a new file storage on each call, fetching its mapper registry, local storage, path
 * factory and state observer from the injector by type with empty annotation values.
 */
package app.storage2;

import app.storage.LocalStorage;

import annotation.AnnotationValues;
import app.content.StateObserver;
import app.provider.DependentProvider;

import app.di2.Injector;

import di.Resolver;

public final class FileStorageImplProvider extends DependentProvider<FileStorageImpl> {
    @Override
    public FileStorageImpl get() {
        // Argument order must match the package-private constructor: registry, local storage, path
        // factory, observer.
        return new FileStorageImpl(
                injector.resolve(Injector.keyOf(Resolver.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(LocalStorage.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(FilePathFactory.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(StateObserver.class), AnnotationValues.empty())
        );
    }
}
