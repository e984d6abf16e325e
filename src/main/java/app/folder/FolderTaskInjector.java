/*
 * Injects a FolderTask by delegating to the EntityOperationTask injector, as FolderTask declares
 * no injected fields of its own.
 */
package app.folder;

import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.task.EntityOperationTask;

public final class FolderTaskInjector extends Injector<FolderTask> {

    public FolderTaskInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(FolderTask object) {
        registry.getInjector(EntityOperationTask.class).inject(object);
    }

}
