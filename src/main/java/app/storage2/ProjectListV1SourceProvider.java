/*
 * Builds a new ProjectListV1Source for each request, giving it the FileStorage and FilePathFactory
 * that the injector resolves without annotation values.
 */
package app.storage2;

import annotation.AnnotationValues;
import app.inject.BindingKey;
import app.provider.DependentProvider;

public final class ProjectListV1SourceProvider extends DependentProvider<ProjectListV1Source> {

    @Override
    public ProjectListV1Source get() {
        return new ProjectListV1Source(
                injector.resolve(BindingKey.of(FileStorage.class), AnnotationValues.empty()),
                injector.resolve(BindingKey.of(FilePathFactory.class), AnnotationValues.empty()));
    }
}
