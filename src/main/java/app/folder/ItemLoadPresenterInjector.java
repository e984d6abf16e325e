/*
 * Fills an ItemLoadPresenter's service field with the TaskFactory resolved from the registry with
 * empty annotation values. It then runs the ServiceTask injector on the same instance so the
 * superclass members are filled too.
 */
package app.folder;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.task.ServiceTask;
import app.task.TaskFactory;

public final class ItemLoadPresenterInjector extends Injector<ItemLoadPresenter> {
    public ItemLoadPresenterInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(ItemLoadPresenter item) {
        item.service = registry.resolve(Injector.keyOf(TaskFactory.class), AnnotationValues.empty());
        registry.getInjector(ServiceTask.class).inject(item);
    }
}
