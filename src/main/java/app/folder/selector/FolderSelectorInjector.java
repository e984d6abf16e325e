/*
 * Fills a FolderSelector's folderRepository field with the FaqRepository binding that the registry
 * resolves, passing empty annotation values.
 */
package app.folder.selector;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.faq.FaqRepository;
import app.inject.BindingKey;

public final class FolderSelectorInjector extends Injector<FolderSelector> {
    public FolderSelectorInjector(ServiceRegistry pRegistry) {
        super(pRegistry);
    }

    @Override
    public void inject(final FolderSelector instance) {
        // The registry is asked again on every inject call, and any value the field already held
        // is overwritten.
        instance.folderRepository = registry.resolve(BindingKey.of(FaqRepository.class), AnnotationValues.empty());
    }
}
