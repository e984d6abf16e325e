/*
 * Resolves the FaqRepository of a ProjectFolderTree from the registry by type. It then runs the
 * ObservableSource injector on the same instance.
 */
package app.project3;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.inject.BindingKey;
import app.faq.FaqRepository;
import repository.ObservableSource;

public final class ProjectFolderTreeInjector extends Injector<ProjectFolderTree> {
    public ProjectFolderTreeInjector(ServiceRegistry pRegistry) {
        super(pRegistry);
    }

    @Override
    public void inject(final ProjectFolderTree instance) {
        instance.folderRepository = registry.resolve(BindingKey.of(FaqRepository.class), AnnotationValues.empty());
        final Injector injector = registry.getInjector(ObservableSource.class);
        // The base-class injection follows the field assignment, so the repository is set before
        // it runs.
        injector.inject(instance);
    }
}
