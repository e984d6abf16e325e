/*
 * Contract for the tutorial view model: pages, a page control and next, previous and close
 * buttons, with view callbacks and validation against a ResultListener.
 */
package onboarding;

import app.button.ButtonModel;
import app.form.RangeFieldContract;
import app.listeners.ResultListener;
import app.ui3.ValidatedItem;
import app.content.ViewCallbacks;

import java.util.List;

public interface OnboardingViewModel extends ViewCallbacks, ValidatedItem<ResultListener> {
  ButtonModel getNextButton();

  RangeFieldContract getPageControl();

  ButtonModel getPreviousButton();

  ButtonModel getCloseButton();

  List<PageViewModel> getPages();
}
