/*
 * Builds a new MainNavigationViewModel on each get call, resolving its ViewModelFactory and
 * Localizer from the inherited injector by class key with empty annotation values.
 */
package app.navigation2;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import viewmodel2.ViewModelFactory;

public final class MainNavigationViewModelProvider extends DependentProvider<MainNavigationViewModel> {

  @Override
  public MainNavigationViewModel get() {
    return new MainNavigationViewModel(injector.resolve(Injector.keyOf(ViewModelFactory.class), AnnotationValues.<ViewModelFactory>empty()),
        injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.<Localizer>empty()));
  }

}
