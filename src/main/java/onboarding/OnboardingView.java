package onboarding;

import app.button.ButtonModel;
import app.icon.IconModel;
import app.galrilix.MeasurementInput;
import app.text2.TextItem;
import app.ui3.ValidatedItem;

/**
 * Read-only contract for the AR onboarding screen's title, image, indicator, buttons, menu
 * callback and hint texts, validated against a RoomMeasurementView.
 */
public interface OnboardingView extends ValidatedItem<RoomMeasurementView> {
  TextItem getTitle();

  IconModel getImage();

  MeasurementInput getIndicator();

  ButtonModel getCloseButton();

  RoomMeasurementMenu getCallback();

  TextItem getSubtitle();

  ButtonModel getPreviousButton();

  TextItem getDescription();
}
