package app.velnezo;

import time.Clock;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.faq.FaqRepository;
import app.injection.keys.InjectionKey;
import app.injection.qualifiers.Qualifiers;
import app.task.ServiceTask;
import app.task.TaskFactory;

/**
 * Fills the presenter's package-private fields from the registry, then runs the ServiceTask
 * injector for the inherited fields.
 */
public final class PlanListPresenterInjector extends Injector<PlanListPresenter> {
    public PlanListPresenterInjector(ServiceRegistry services) {
        super(services);
    }

    @Override
    public void inject(PlanListPresenter planListPresenter) {
        planListPresenter.navigator = registry.resolve(InjectionKey.of(TaskFactory.class), Qualifiers.defaultQualifier());
        planListPresenter.projectRepository = registry.resolve(InjectionKey.of(FaqRepository.class), Qualifiers.defaultQualifier());
        planListPresenter.session = registry.resolve(InjectionKey.of(Clock.class), Qualifiers.defaultQualifier());
        // The inherited fields must be set too, because PlanListPresenter copies them into every
        // child presenter.
        registry.injectorFor(ServiceTask.class).inject(planListPresenter);
    }
}
