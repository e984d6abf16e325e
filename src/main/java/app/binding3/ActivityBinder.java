/*
 * Resolves a permission manager from the service registry into a view model, then passes the same
 * target to the registry's injector for the base fragment type.
 */
package app.binding3;

import app.di2.Injector;
import app.di2.ServiceRegistry;

import annotation.AnnotationValues;

import app.inject.BindingKey;

import app.platform.AndroidPermissionManager;

import app.base.BaseFragment;

public final class ActivityBinder extends Injector<EstimatorChoiceSpecificationViewModel2> {

  public ActivityBinder(ServiceRegistry serviceRegistry) {
      super(serviceRegistry);
  }

  @Override
  public void inject(EstimatorChoiceSpecificationViewModel2 target) {
    // The binding is looked up by class key alone, with empty annotation values, and is assigned
    // before the base injector runs.
    target.permissionManager = serviceRegistry.resolve(BindingKey.of(AndroidPermissionManager.class), AnnotationValues.empty());
    // Run the supertype's injector for its own members.
    serviceRegistry.getInjector(BaseFragment.class).inject(target);
  }
}
