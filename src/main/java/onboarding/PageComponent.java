/*
 * Pairs one tutorial page's view model with the screen name tracked when it shows.
 */
package onboarding;

import app.analytics.ScreenName;
import app.property.ViewModelHolder;

public interface PageComponent extends ViewModelHolder {
  ScreenName getScreenViewEvent();

  PageViewModel getPageViewModel();
}
