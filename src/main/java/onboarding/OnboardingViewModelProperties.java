/*
 * Declares the typed property keys that the onboarding view model keeps in its PropertyStore, and
 * registers them with ValidatedField for an AbstractOnboardingViewModel.
 */
package onboarding;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.form.RangeFieldContract;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public class OnboardingViewModelProperties extends ValidatedField<AbstractOnboardingViewModel> {

  /**
   * Each key gets a property name twice, a setter name and a value class; the setter names match
   * the public setters of AbstractOnboardingViewModel.
   */
  public static final Property2<RangeFieldContract> PAGE_CONTROL = new Property2<RangeFieldContract>("pageControl", "pageControl",
      "setPageControl", RangeFieldContract.class
  );

  public static final Property2<ButtonModel> NEXT_BUTTON = new Property2<ButtonModel>("nextButton", "nextButton", "setNextButton",
      ButtonModel.class
  );

  public static final Property2<ButtonModel> PREVIOUS_BUTTON = new Property2<ButtonModel>("previousButton", "previousButton",
      "setPreviousButton", ButtonModel.class
  );

  /**
   * Built with the raw List class, because the page list's element type cannot be expressed as a
   * class literal.
   */
  public static final Property2<List<PageViewModel>> PAGES = new Property2<List<PageViewModel>>("pages", "pages", "setPages",
      List.class
  );

  public static final Property2<ButtonModel> CLOSE_BUTTON = new Property2<ButtonModel>("closeButton", "closeButton", "setCloseButton",
      ButtonModel.class
  );

  /**
   * Fixed, unmodifiable list of all five keys handed to the superclass; a key left out here is not
   * passed to ValidatedField.
   */
  public static final List<? extends Property2> PROPERTIES =
      Collections.unmodifiableList(Arrays.asList( PAGE_CONTROL, NEXT_BUTTON, PREVIOUS_BUTTON, PAGES, CLOSE_BUTTON
      ));

  public OnboardingViewModelProperties(AbstractOnboardingViewModel delegate, boolean editable, boolean persistent) {
    super(delegate, editable, persistent, PROPERTIES);
  }
}
