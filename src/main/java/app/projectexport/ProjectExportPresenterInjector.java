/*
 * Fills every injectable field of a ProjectExportPresenter from the service registry, resolving
 * each binding by type with no qualifier annotations. It also reads the temp storage directory
 * from the registry's configuration.
 */
package app.projectexport;

import app.inject.BindingKey;

import app.cart.CartService;

import app.content.DataUriEncoder;

import app.di2.Injector;
import app.di2.ServiceRegistry;

import app.localization2.Localizer;

import platform.ContentService;

import annotation.AnnotationValues;

import app.preferences.MeasurementFormatter;

import app.task.ServiceTask;
import app.task.TaskFactory;

import time.Clock;
import time.DateFormatterFactory;

public final class ProjectExportPresenterInjector extends Injector<ProjectExportPresenter> {

	public ProjectExportPresenterInjector(ServiceRegistry registry) {
		super(registry);
	}

	@Override
	public void inject(ProjectExportPresenter instance) {
		instance.localizer = registry.resolve(BindingKey.of(Localizer.class), AnnotationValues.empty());
		instance.projectDataSource = registry.resolve(BindingKey.of(ContentService.class), AnnotationValues.empty());
		instance.floorPlanSource = registry.resolve(BindingKey.of(TaskFactory.class), AnnotationValues.empty());
		instance.dateFormatter = registry.resolve(BindingKey.of(DateFormatterFactory.class), AnnotationValues.empty());
		instance.preferences = registry.resolve(BindingKey.of(MeasurementFormatter.class), AnnotationValues.empty());
		instance.clock = registry.resolve(BindingKey.of(Clock.class), AnnotationValues.empty());
		instance.planManager = registry.resolve(BindingKey.of(CartService.class), AnnotationValues.empty());
		instance.imagePathResolver = registry.resolve(BindingKey.of(DataUriEncoder.class), AnnotationValues.empty());
		// This configuration key gives the directory where photos are saved and the export file is
		// written, so the presenter depends on it being set.
		instance.tempStoragePath = registry.getConfiguration().resolve("{EXTERNAL_TEMP_STORAGE_PATH}");

		// Runs last, so that the ServiceTask injector also fills the fields this presenter
		// inherits.
		this.registry.getInjector(ServiceTask.class).inject(instance);
	}

}
