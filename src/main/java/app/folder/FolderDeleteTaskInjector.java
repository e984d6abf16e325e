/*
 * Injects a FolderDeleteTask by delegating wholly to the SingleEntityTask injector, since the
 * class declares no injected fields of its own.
 */
package app.folder;

import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.task.SingleEntityTask;

public final class FolderDeleteTaskInjector extends Injector<FolderDeleteTask> {

    public FolderDeleteTaskInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(FolderDeleteTask object) {
        registry.getInjector(SingleEntityTask.class).inject(object);
    }

}
