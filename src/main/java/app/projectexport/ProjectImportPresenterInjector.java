package app.projectexport;

import binding.BindingKey;

import conversion.ProjectConverter;

import injection.Injector;
import app.di2.ServiceRegistry;

import qualifier.Qualifiers;

import store.ProjectStore;

import app.task.ServiceTask;
import app.task.TaskFactory;

public final class ProjectImportPresenterInjector extends Injector<ProjectImportPresenter> {

	public ProjectImportPresenterInjector(ServiceRegistry registry) {
		super(registry);
	}

	@Override
	public void inject(ProjectImportPresenter instance) {
		// All three fields must be set before execute runs.
		instance.taskFactory = registry.resolve(BindingKey.of(TaskFactory.class), Qualifiers.none());
		instance.converter = registry.resolve(BindingKey.of(ProjectConverter.class), Qualifiers.none());
		instance.projectStore = registry.resolve(BindingKey.of(ProjectStore.class), Qualifiers.none());

		// The ServiceTask injector fills in the fields of the base class.
		this.registry.getInjector(ServiceTask.class).inject(instance);
	}

}
