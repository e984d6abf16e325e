/*
 * Fills the import activity's members from the service registry. It resolves a FilePathFactory
 * into fileDescriptorBuilder and a LocalStorage into localStorage, each by binding key with empty
 * annotation values. It then hands the same instance to the registry's BaseActivity injector,
 * which fills the members that class declares.
 */
package com.solvodex.app;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.inject.BindingKey;
import app.storage.LocalStorage;
import app.storage2.FilePathFactory;
import com.solvodex.app.base.BaseActivity;

/**
 * Sets the import screen's path factory and local storage, then the members BaseActivity declares.
 */
public final class ProjectImportActivityInjector extends Injector<ProjectImportActivity> {
	public ProjectImportActivityInjector(ServiceRegistry registry) {
		super(registry);
	}

	@Override
	public void inject(ProjectImportActivity instance) {
		instance.fileDescriptorBuilder = registry.resolve(BindingKey.of(FilePathFactory.class), AnnotationValues.empty());
		instance.localStorage = registry.resolve(BindingKey.of(LocalStorage.class), AnnotationValues.empty());
		registry.getInjector(BaseActivity.class).inject(instance);
	}
}
