/*
 * Fills the four public fields of a FolderSaveTask from the registry, each resolved by its type
 * with empty annotation values, then runs the ServiceTask injector on the same object. These
 * fields must be set before execute runs, since the save chain calls service, folderStore and
 * projectStore.
 */
package app.folder;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.room.RoomFactory;
import app.task.ServiceTask;
import app.task.TaskFactory;
import app.ticket.TicketFactory;
import time.Clock;
import app.inject.BindingKey;

public final class FolderSaveTaskInjector extends Injector<FolderSaveTask> {

    public FolderSaveTaskInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(FolderSaveTask object) {
        object.service = registry.resolve(BindingKey.of(TaskFactory.class), AnnotationValues.empty());
        object.folderStore = registry.resolve(BindingKey.of(TicketFactory.class), AnnotationValues.empty());
        object.projectStore = registry.resolve(BindingKey.of(RoomFactory.class), AnnotationValues.empty());
        object.settings = registry.resolve(BindingKey.of(Clock.class), AnnotationValues.empty());
        registry.getInjector(ServiceTask.class).inject(object);
    }

}
