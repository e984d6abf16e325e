/*
 * Drives a multi-page room-measurement tutorial. setArguments builds one page per step, then
 * creates the page control and the previous, next and close buttons, all stored in the inherited
 * property store. Taps move the page control's value, relabel and enable the buttons through
 * refreshControls, and report each shown page to the tracker through notifyPageChanged. Closing,
 * or tapping next on the last page, hands an exit link to the listener given by validate.
 * onDismiss reports completion or dismissal. Navigation and onBack read the page control, so
 * setArguments must run first.
 */
package onboarding;

import app.action.ButtonCallback;
import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import app.button.ButtonControl;
import app.button.ButtonModel;
import platform.AppContext;
import app.form.RangeFieldContract;
import app.form.RangeFieldModel;
import com.annimon.stream.function.Function;
import app.localization2.Localizer;
import app.localization2.TranslationKey;
import app.ui.icon.Icon;
import app.iconview.IconViewModel;
import app.property.ImageResource;
import app.platform.LocalizationKey;
import app.listeners.ResultListener;
import net.soltezo.Route;
import com.annimon.stream.Stream;
import app.text2.TextItemImpl;
import app.util.lazy.LazyValue;
import app.content.ViewBinder;

import viewmodel2.ArgumentsReceiver;
import viewmodel2.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

public class OnboardingViewModelImpl extends AbstractOnboardingViewModel implements ArgumentsReceiver<Route> {

  /**
   * Pages in display order; index i matches page-control value i, and notifyPageChanged relies on
   * that to pick the screen name.
   */
  private final List<PageComponent> components = new ArrayList<>();
  private final Localizer localizer;
  /**
   * Receives the screen views and the tutorial start, complete and dismiss events.
   */
  private final AnalyticsTracker navigator;
  private final ViewModelFactory viewModelFactory;
  private final AppContext deviceInfo;
  /**
   * Holds the listener passed to validate; sendResult skips notifying while this yields null.
   */
  private LazyValue<ResultListener> viewRef = new LazyValue<>();
  /**
   * Set once the last page is shown and never cleared, so going back afterwards still counts as
   * completion in onDismiss.
   */
  private boolean lastPageReached = false;

  public OnboardingViewModelImpl(Localizer localizer, AppContext deviceInfo, AnalyticsTracker navigator,
      ViewModelFactory viewModelFactory) {
    this.localizer = localizer;
    this.deviceInfo = deviceInfo;
    this.navigator = navigator;
    this.viewModelFactory = viewModelFactory;
    ViewBinder.bind(this);
  }

  private void notifyPageChanged() {
    // The value indexes components directly, so it must lie between 0 and the page count minus
    // one; for example, value 2 tracks the third page's screen name.
    Integer index = getPageControl().getValue();
    ScreenName screenViewEvent = components.get(index).getScreenViewEvent();

    navigator.trackView(screenViewEvent);
  }

  private void sendResult(boolean isDone) {
    ResultListener target = viewRef.get();

    if (target == null) {
      return;
    }

    // isDone true passes "completed" and false passes "cancelled" to the exit link.
    target.onResult(app.navigation.NavigationLinks.arTutorialExitLink(isDone ? "completed" : "cancelled"));
  }

  private ButtonModel createCloseButton(Route route) {
    String param = route.getParam("dismissOption");
    // Only an exact "close" value for dismissOption sets keepArrow; a missing parameter or any
    // other value leaves it false, and backNavigation is then true.
    boolean keepArrow = param != null && param.equals("close");

    return ButtonControl.builder().backNavigation(!keepArrow)
        .icon(Icon.ICN_CLOSE)
        .onClick(new ButtonCallback<OnboardingViewModelImpl>(this) {
          @Override
          protected void onTap(final OnboardingViewModelImpl viewModel) {
            viewModel.sendResult(false);
          }
        }).build();
  }

  private RangeFieldContract createPageControl() {
    // getPages must already hold the pages, because their count becomes the maximum; setArguments
    // calls setPages before this.
    return RangeFieldModel.newBuilder().withValue(0)
        .withAction(new ButtonCallback<OnboardingViewModelImpl>(this) {
          @Override
          protected void onTap(OnboardingViewModelImpl viewModel) {
            // When the control's action fires, the buttons are refreshed and the current page is
            // tracked, the same two steps the paging buttons take after moving the value.
            viewModel.refreshControls();
            viewModel.notifyPageChanged();
          }
        })
        .withMax(getPages().size()).build();
  }

  private ButtonModel createPreviousButton() {
    return ButtonControl.builder().text(localizer.translate(LocalizationKey.GENERIC_BUTTON_PREVIOUS))
        .onClick(new ButtonCallback<OnboardingViewModelImpl>(this) {
          @Override
          protected void onTap(final OnboardingViewModelImpl viewModel) {
            viewModel.goToPreviousPage();
          }
        }).build();
  }

  private ButtonModel createNextButton() {
    return ButtonControl.builder().onClick(new ButtonCallback<OnboardingViewModelImpl>(this) {
      @Override
      protected void onTap(final OnboardingViewModelImpl viewModel) {
        // On the last page the tap finishes the tutorial with a completed result instead of
        // advancing.
        if (viewModel.isOnLastPage()) {
          viewModel.sendResult(true);
        } else {
          viewModel.goToNextPage();
        }
      }
    }).build();
  }

  private void goToNextPage() {
    // Guarded so the value never passes max - 1; with five pages, a tap at value 4 leaves it at 4.
    if (!isOnLastPage()) {
      getPageControl().setValue(getPageControl().getValue() + 1);
    }

    // Checked after the move: with five pages, value 3 becomes 4, which equals max - 1, so
    // lastPageReached turns true.
    if (isOnLastPage()) {
      lastPageReached = true;
    }

    refreshControls();
    notifyPageChanged();
  }

  private void goToPreviousPage() {
    // Guarded so the value never drops below 0.
    if (!isOnFirstPage()) {
      getPageControl().setValue(getPageControl().getValue() - 1);
    }

    refreshControls();
    notifyPageChanged();
  }

  /**
   * Disabled on the first page only; the cast needs the stored previous button to be a
   * ButtonControl instance.
   */
  private void updatePreviousButton() {
    ((ButtonControl) getPreviousButton()).setEnabled(!isOnFirstPage());
  }

  private boolean isOnLastPage() {
    // max holds the page count, so the last value is max - 1: five pages give max 5 and a last
    // value of 4.
    return getPageControl().getValue() == (getPageControl().getMax() - 1);
  }

  private boolean isOnFirstPage() {
    return getPageControl().getValue() == 0;
  }

  /**
   * Runs after every value change and once at the end of setArguments, so labels and enabled state
   * follow the current page.
   */
  private void refreshControls() {
    updateNextButtonLabel();
    updatePreviousButton();
  }

  /**
   * Shows the LETS_GO text on the last page and NEXT on every other page; the cast needs the
   * stored next button to be a ButtonControl.
   */
  private void updateNextButtonLabel() {
    ((ButtonControl) getNextButton()).setText(isOnLastPage() ? localizer.translate(LocalizationKey.GENERIC_BUTTON_LETS_GO)
        : localizer.translate(LocalizationKey.GENERIC_BUTTON_NEXT));
  }

  private PageComponent createComponent(ImageResource icon, TranslationKey title, TranslationKey message, ScreenName viewEvent) {
    // The cast needs the factory's PageViewModel to extend AbstractPageViewModel, since the
    // setters used below are defined there; otherwise it throws ClassCastException.
    AbstractPageViewModel pageViewModel = (AbstractPageViewModel) viewModelFactory.create(PageViewModel.class);

    pageViewModel.setImage(IconViewModel.builder().withIcon(icon).build());
    pageViewModel.setTitle(TextItemImpl.builder().text(localizer.translate(title)).build());
    pageViewModel.setContent(TextItemImpl.builder().text(localizer.translate(message)).build());

    return PageComponentImpl.builder().withPageViewModel(pageViewModel)
        .withScreenViewEvent(viewEvent)
        .build();
  }

  /**
   * Builds five pages in fixed order, or four when deviceInfo.isRtl() is true, because the update
   * page is then left out.
   */
  private List<PageComponent> createComponents() {
    final List<PageComponent> result = new ArrayList<>();

    result.add(createComponent(
        Icon.ICN_TUTORIAL_AR,
        LocalizationKey.ROOM_MEASUREMENTS_TUTORIAL_AUGMENTED_REALITY_TITLE,
        LocalizationKey.ROOM_MEASUREMENTS_TUTORIAL_AUGMENTED_REALITY_DESCRIPTION,
        ScreenName.ROOM_MEASUREMENTS_TUTORIAL_AR
    ));

    result.add(createComponent(
        Icon.ICN_TUTORIAL_CALIBRATION,
        LocalizationKey.ROOM_MEASUREMENTS_TUTORIAL_CALIBRATION_TITLE,
        LocalizationKey.ROOM_MEASUREMENTS_TUTORIAL_CALIBRATION_DESCRIPTION,
        ScreenName.ROOM_MEASUREMENTS_TUTORIAL_CALIBRATION
    ));

    result.add(createComponent(
        Icon.ICN_TUTORIAL_LIGHTNING,
        LocalizationKey.ROOM_MEASUREMENTS_TUTORIAL_LIGHTNING_TITLE,
        LocalizationKey.ROOM_MEASUREMENTS_TUTORIAL_LIGHTNING_DESCRIPTION,
        ScreenName.ROOM_MEASUREMENTS_TUTORIAL_LIGHTNING
    ));

    if (!deviceInfo.isRtl()) {
      result.add(createComponent(
          Icon.ICN_TUTORIAL_UPDATE,
          LocalizationKey.ROOM_MEASUREMENTS_TUTORIAL_UPDATE_TITLE,
          LocalizationKey.ROOM_MEASUREMENTS_TUTORIAL_UPDATE_DESCRIPTION,
          ScreenName.ROOM_MEASUREMENTS_TUTORIAL_UPDATE
      ));
    }

    result.add(createComponent(
        Icon.ICN_TUTORIAL_FLOOR_PLAN,
        LocalizationKey.ROOM_MEASUREMENTS_TUTORIAL_FLOOR_PLAN_TITLE,
        LocalizationKey.ROOM_MEASUREMENTS_TUTORIAL_FLOOR_PLAN_DESCRIPTION,
        ScreenName.ROOM_MEASUREMENTS_TUTORIAL_FLOORPLAN
    ));

    return result;
  }

  @Override
  public void onBack() {
    // Reports the tutorial start and then the current page, so it needs setArguments to have
    // created the page control.
    navigator.trackEvent(AnalyticsEvents.startTutorial());
    notifyPageChanged();
  }

  @Override
  public void setNavigator(Route value) {
  }

  @Override
  public void setArguments(Route route) {
    // Order matters: the pages must exist before createPageControl reads their count, and the
    // control and both paging buttons must be set before refreshControls reads them. A second call
    // would append another full set of pages to components.
    components.addAll(createComponents());
    setPages(Stream.of(components)
        .map(new Function<PageComponent, PageViewModel>() {
          @Override
          public PageViewModel apply(final PageComponent input) {
            return input.getPageViewModel();
          }
        })
        .toList());
    setPageControl(createPageControl());
    setPreviousButton(createPreviousButton());
    setNextButton(createNextButton());
    setCloseButton(createCloseButton(route));
    refreshControls();
  }

  @Override
  public void onDismiss() {
    // Reports completeTutorial if the last page was shown at any point, otherwise dismissTutorial.
    if (lastPageReached) {
      navigator.trackEvent(AnalyticsEvents.completeTutorial());
    } else {
      navigator.trackEvent(AnalyticsEvents.dismissTutorial());
    }
  }

  @Override
  public boolean onBackPressed() {
    return true;
  }

  @Override
  public void validate(ResultListener listener) {
    // Replaces any earlier listener; sendResult reads the newest one.
    viewRef = new LazyValue<>(listener);
  }
}
