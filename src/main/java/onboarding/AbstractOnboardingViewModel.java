package onboarding;

import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.form.RangeFieldContract;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

/**
 * Base state holder for the onboarding view model: pages, page control and the next, previous and
 * close buttons each sit under a typed key in a private PropertyStore, and data-binding callbacks
 * are fed from the store's change stream. Lifecycle calls go straight to the store, and attach and
 * detach are final. Equality and hashing compare stores, so two instances holding equal values
 * count as equal.
 */
public abstract class AbstractOnboardingViewModel implements OnboardingViewModel {

  private final PropertyStore delegate = new PropertyStore();
  /**
   * Allows the view to subscribe and unsubscribe to changes
   */
  private ObservableBinding dataBinding = new ObservableBinding(this, getObservable());

  AbstractOnboardingViewModel() {
  }

  public void setPages(List<PageViewModel> pages) {
    setProperty(OnboardingViewModelProperties.PAGES, pages);
  }

  @Override
  public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
    // Callbacks follow the store's property changes, so a value written through setProperty can
    // notify bound views.
    dataBinding.subscribe(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
    dataBinding.unsubscribe(callback);
  }

  public void setPreviousButton(ButtonModel previousButton) {
    setProperty(OnboardingViewModelProperties.PREVIOUS_BUTTON, previousButton);
  }

  /**
   * Generic write used by every typed setter in this class; subclasses can store any key the same
   * way.
   */
  public <T> void setProperty(PropertyKey<T> property, T value) {
    delegate.set(property, value);
  }

  @Override
  public final void attach() {
    delegate.initialize();
  }

  @Override
  public <T> SCRATCHObservable<T> observe(PropertyKey<T> property) {
    return delegate.observeProperty(property);
  }

  @Override
  public synchronized void cancel() {
    delegate.cancel();
  }

  @Override
  public void setOnDismissListener(Runnable callback) {
    delegate.onDismissListener(callback);
  }

  @Override
  public final void detach() {
    delegate.detach();
  }

  @Override
  public void setOnBackListener(Runnable callback) {
    delegate.onBackListener(callback);
  }

  @Override
  public ButtonModel getNextButton() {
    return getProperty(OnboardingViewModelProperties.NEXT_BUTTON);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // The type check uses the abstract class, so instances of different subclasses compare equal
    // when their stores do.
    if (!(obj instanceof AbstractOnboardingViewModel)) {
      return false;
    }
    final AbstractOnboardingViewModel that = (AbstractOnboardingViewModel) obj;
    return this.delegate.equals(that.delegate);
  }

  @Override
  public RangeFieldContract getPageControl() {
    return getProperty(OnboardingViewModelProperties.PAGE_CONTROL);
  }

  public <T> T getProperty(PropertyKey<T> property) {
    return delegate.get(property);
  }

  @Override
  public int hashCode() {
    // Matches equals by hashing the same store.
    return delegate.hashCode();
  }

  @Override
  public ButtonModel getPreviousButton() {
    return getProperty(OnboardingViewModelProperties.PREVIOUS_BUTTON);
  }

  public void setCloseButton(ButtonModel closeButton) {
    setProperty(OnboardingViewModelProperties.CLOSE_BUTTON, closeButton);
  }

  @Override
  public ButtonModel getCloseButton() {
    return getProperty(OnboardingViewModelProperties.CLOSE_BUTTON);
  }

  @Override
  public List<PageViewModel> getPages() {
    return getProperty(OnboardingViewModelProperties.PAGES);
  }

  public void setNextButton(ButtonModel nextButton) {
    setProperty(OnboardingViewModelProperties.NEXT_BUTTON, nextButton);
  }

  public void setPageControl(RangeFieldContract pageControl) {
    setProperty(OnboardingViewModelProperties.PAGE_CONTROL, pageControl);
  }

  public SCRATCHObservable<ChangeEvent> getObservable() {
    return delegate.propertyChanges();
  }
}
