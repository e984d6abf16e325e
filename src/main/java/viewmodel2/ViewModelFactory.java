package viewmodel2;

import app.property.ViewModelHolder;

/**
 * To pass arguments, use
 * {@link #createWithArgs(Class, Object)}
 * since {@link #create(Class)} does not propagate any argument.
 *
 * Viewmodels do not need to be {@link viewmodel2.ArgumentsReceiver} if they
 * don't need to get arguments. The factory will call
 * {@link viewmodel2.ArgumentsReceiver#setArguments(Object)} on viewmodels if they're
 * instance of {@link viewmodel2.ArgumentsReceiver}.
 */
public interface ViewModelFactory {

  <VM extends ViewModelHolder, C> VM createWithArgs(Class<VM> viewModelClass, C args);

  <VM extends ViewModelHolder> VM create(Class<VM> viewModelClass);
}
