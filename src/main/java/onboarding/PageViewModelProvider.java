/*
 * Supplies a new PageViewModelImpl on every get, with no injected dependencies.
 */
package onboarding;

import app.provider.DependentProvider;

public final class PageViewModelProvider extends DependentProvider<PageViewModelImpl> {
  public PageViewModelProvider() {
  }

  @Override
  public PageViewModelImpl get() {
    return new PageViewModelImpl();
  }
}
