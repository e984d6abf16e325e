/*
 * Fills PlanPresenter's repository and task-factory fields from the service registry, then applies
 * the injector registered for its EntityOperationTask base.
 */
package app.velnezo;

import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.faq.FaqRepository;
import app.inject.BindingKey;
import annotation.AnnotationValues;
import app.task.EntityOperationTask;
import app.task.TaskFactory;

public final class PlanPresenterInjector extends Injector<PlanPresenter> {
    public PlanPresenterInjector(ServiceRegistry services) {
        super(services);
    }

    @Override
    public void inject(PlanPresenter planPresenter) {
        // Both dependencies are resolved by type alone, with empty annotation values.
        planPresenter.projectRepository = registry.resolve(BindingKey.of(FaqRepository.class), AnnotationValues.empty());
        planPresenter.navigator = registry.resolve(BindingKey.of(TaskFactory.class), AnnotationValues.empty());
        // Delegates to the EntityOperationTask injector with the same instance after this class's
        // own fields are set.
        registry.getInjector(EntityOperationTask.class).inject(planPresenter);
    }
}
