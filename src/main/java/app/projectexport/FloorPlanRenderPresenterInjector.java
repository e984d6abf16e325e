/*
 * Sets the presenter's renderer factory and image exporter from the service registry, resolved by
 * type without qualifier annotations. It then applies the ServiceTask injector to the same
 * instance so that its inherited fields are filled too.
 */
package app.projectexport;

import app.inject.BindingKey;

import app.di2.Injector;
import app.di2.ServiceRegistry;

import platform.PermissionRequester;

import annotation.AnnotationValues;

import app.view2.ViewFactory;

import app.task.ServiceTask;

public final class FloorPlanRenderPresenterInjector extends Injector<FloorPlanRenderPresenter> {

	public FloorPlanRenderPresenterInjector(ServiceRegistry registry) {
		super(registry);
	}

	@Override
	public void inject(FloorPlanRenderPresenter instance) {
		instance.rendererFactory = registry.resolve(BindingKey.of(ViewFactory.class), AnnotationValues.empty());
		instance.imageExporter = registry.resolve(BindingKey.of(PermissionRequester.class), AnnotationValues.empty());

		this.registry.getInjector(ServiceTask.class).inject(instance);
	}

}
