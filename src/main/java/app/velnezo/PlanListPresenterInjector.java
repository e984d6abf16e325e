/*
 * Fills PlanListPresenter's package-private fields from the service registry, then applies the
 * injector registered for its ServiceTask base.
 */
package app.velnezo;

import time.Clock;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.faq.FaqRepository;
import app.inject.BindingKey;
import annotation.AnnotationValues;
import app.task.ServiceTask;
import app.task.TaskFactory;

public final class PlanListPresenterInjector extends Injector<PlanListPresenter> {
    public PlanListPresenterInjector(ServiceRegistry services) {
        super(services);
    }

    @Override
    public void inject(PlanListPresenter planListPresenter) {
        // Each dependency is resolved by type alone, with empty annotation values.
        planListPresenter.navigator = registry.resolve(BindingKey.of(TaskFactory.class), AnnotationValues.empty());
        planListPresenter.projectRepository = registry.resolve(BindingKey.of(FaqRepository.class), AnnotationValues.empty());
        planListPresenter.session = registry.resolve(BindingKey.of(Clock.class), AnnotationValues.empty());
        // Delegates to the ServiceTask injector with the same instance after this class's own
        // fields are set.
        registry.getInjector(ServiceTask.class).inject(planListPresenter);
    }
}
