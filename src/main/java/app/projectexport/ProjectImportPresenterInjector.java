/*
 * Fills a ProjectImportPresenter's task factory, converter and project store from the service
 * registry, each resolved by type with no qualifier annotations. It then runs the ServiceTask
 * injector on the same instance for its inherited fields.
 */
package app.projectexport;

import app.inject.BindingKey;

import app.ticket.TicketFactory;

import app.di2.Injector;
import app.di2.ServiceRegistry;

import annotation.AnnotationValues;

import app.faq.FaqRepository;

import app.task.ServiceTask;
import app.task.TaskFactory;

public final class ProjectImportPresenterInjector extends Injector<ProjectImportPresenter> {

	public ProjectImportPresenterInjector(ServiceRegistry registry) {
		super(registry);
	}

	@Override
	public void inject(ProjectImportPresenter instance) {
		instance.taskFactory = registry.resolve(BindingKey.of(TaskFactory.class), AnnotationValues.empty());
		instance.converter = registry.resolve(BindingKey.of(TicketFactory.class), AnnotationValues.empty());
		instance.projectStore = registry.resolve(BindingKey.of(FaqRepository.class), AnnotationValues.empty());

		this.registry.getInjector(ServiceTask.class).inject(instance);
	}

}
