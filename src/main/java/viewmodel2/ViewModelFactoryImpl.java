/*
 * Creates view models by resolving their class from a ServiceRegistry, and optionally passes
 * arguments to them afterwards.
 */
package viewmodel2;

import app.di2.ServiceRegistry;

import app.property.ViewModelHolder;

public class ViewModelFactoryImpl implements ViewModelFactory {

  private ServiceRegistry provider;

  public ViewModelFactoryImpl(ServiceRegistry provider) {
    this.provider = provider;
  }

  @Override
  public <VM extends ViewModelHolder, C> VM createWithArgs(Class<VM> viewModelClass, C args) {
    VM vm = create(viewModelClass);
    // Arguments reach only ArgumentsReceiver instances; for any other view model they are dropped
    // without error.
    if (vm instanceof ArgumentsReceiver) {
      ((ArgumentsReceiver) vm).setArguments(args);
    }
    return vm;
  }

  @Override
  public <VM extends ViewModelHolder> VM create(Class<VM> viewModelClass) {
    VM vm = provider.resolveClass(viewModelClass);

    // A class the registry cannot resolve fails here with IllegalStateException instead of
    // returning null.
    if (vm == null) {
      throw new IllegalStateException("Unknown view model class: " + viewModelClass + ". Make sure your implementation "
          + "is an ItchComponent (singleton=false) of this class.");
    }

    return vm;
  }
}
