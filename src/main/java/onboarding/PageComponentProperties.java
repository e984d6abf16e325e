/*
 * Declares the two typed keys that a PageComponentImpl stores, its page view model and its screen
 * name, and registers them with ValidatedField.
 */
package onboarding;

import app.analytics.ScreenName;
import app.binding.ValidatedField;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public class PageComponentProperties extends ValidatedField<PageComponentImpl> {

  public static final Property2<PageViewModel> PAGE_VIEW_MODEL = new Property2<PageViewModel>("pageViewModel", "pageViewModel",
      "setPageViewModel", PageViewModel.class
  );

  public static final Property2<ScreenName> SCREEN_VIEW_EVENT = new Property2<ScreenName>("screenViewEvent", "screenViewEvent",
      "setScreenViewEvent", ScreenName.class
  );

  /**
   * Unmodifiable list handed to the superclass; a key missing from it is not passed to
   * ValidatedField.
   */
  public static final List<? extends Property2> PROPERTIES =
      Collections.unmodifiableList(Arrays.asList( PAGE_VIEW_MODEL, SCREEN_VIEW_EVENT
      ));

  public PageComponentProperties(PageComponentImpl delegate, boolean editable, boolean persistent) {
    super(delegate, editable, persistent, PROPERTIES);
  }

}
