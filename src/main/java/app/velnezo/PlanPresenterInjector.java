package app.velnezo;

import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.faq.FaqRepository;
import app.injection.keys.InjectionKey;
import app.injection.qualifiers.Qualifiers;
import app.task.EntityOperationTask;
import app.task.TaskFactory;

/**
 * Sets projectRepository and navigator from the registry, then lets the EntityOperationTask
 * injector fill the inherited fields.
 */
public final class PlanPresenterInjector extends Injector<PlanPresenter> {
    public PlanPresenterInjector(ServiceRegistry services) {
        super(services);
    }

    @Override
    public void inject(PlanPresenter planPresenter) {
        planPresenter.projectRepository = registry.resolve(InjectionKey.of(FaqRepository.class), Qualifiers.defaultQualifier());
        planPresenter.navigator = registry.resolve(InjectionKey.of(TaskFactory.class), Qualifiers.defaultQualifier());
        registry.injectorFor(EntityOperationTask.class).inject(planPresenter);
    }
}
