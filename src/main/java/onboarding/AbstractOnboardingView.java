package onboarding;

import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.icon.IconModel;
import app.galrilix.MeasurementInput;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.text2.TextItem;

import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * Base for the AR onboarding view's state: its accessors read or write typed keys in a private
 * PropertyStore, and data-binding callbacks are bridged to that store's change stream through
 * ObservableBinding. Lifecycle calls, equality and hashing all go to the same store, and attach
 * and detach are final, so subclasses cannot change those steps. Several accessors use generic AR
 * keys; for example, the previous button is kept under helpButton.
 */
public abstract class AbstractOnboardingView implements OnboardingView {
  private final PropertyStore delegate = new PropertyStore();
  /**
   * Allows the view to subscribe and unsubscribe to changes
   */
  private ObservableBinding dataBinding = new ObservableBinding(this, getObservable());

  AbstractOnboardingView() {
  }

  public void setTitle(TextItem title) {
    setProperty(ArUiProperties.hintTextSubtitle, title);
  }

  @Override
  public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
    // The callback is driven by the store's property changes, so any value written through
    // setProperty can notify bound views.
    dataBinding.subscribe(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
    dataBinding.unsubscribe(callback);
  }

  public void setCallback(RoomMeasurementMenu callback) {
    setProperty(ArUiProperties.menu, callback);
  }

  public void setSubtitle(TextItem subtitle) {
    setProperty(ArUiProperties.scanningHint, subtitle);
  }

  public void setImage(IconModel image) {
    setProperty(ArUiProperties.scanningHintImage, image);
  }

  public com.dralanor.scratch.core.event.CancellableGroup getEvents() {
    return delegate.getEvents();
  }

  @Override
  public TextItem getTitle() {
    return getProperty(ArUiProperties.hintTextSubtitle);
  }

  /**
   * Shared write path for every typed setter here, and open to subclasses for other keys.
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
  public IconModel getImage() {
    return getProperty(ArUiProperties.scanningHintImage);
  }

  @Override
  public MeasurementInput getIndicator() {
    // No setter in this class writes arUiController, so only the generic setProperty can fill it.
    return getProperty(ArUiProperties.arUiController);
  }

  @Override
  public synchronized void cancel() {
    delegate.cancel();
  }

  public void setOnDismissListener(Runnable callback) {
    delegate.onDismissListener(callback);
  }

  @Override
  public final void detach() {
    delegate.detach();
  }

  public void setOnBackListener(Runnable callback) {
    delegate.onBackListener(callback);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // The check is against the abstract type, so views of different subclasses are equal whenever
    // their stores are equal.
    if (!(obj instanceof AbstractOnboardingView)) {
      return false;
    }
    final AbstractOnboardingView that = (AbstractOnboardingView) obj;
    return this.delegate.equals(that.delegate);
  }

  @Override
  public ButtonModel getCloseButton() {
    return getProperty(ArUiProperties.closeButton);
  }

  public <T> T getProperty(PropertyKey<T> property) {
    return delegate.get(property);
  }

  @Override
  public int hashCode() {
    // Hashes the same store that equals compares, keeping the two consistent.
    return delegate.hashCode();
  }

  @Override
  public RoomMeasurementMenu getCallback() {
    return getProperty(ArUiProperties.menu);
  }

  @Override
  public TextItem getSubtitle() {
    return getProperty(ArUiProperties.hintText);
  }

  public SCRATCHObservable<ChangeEvent> getObservable() {
    return delegate.propertyChanges();
  }

  @Override
  public ButtonModel getPreviousButton() {
    return getProperty(ArUiProperties.helpButton);
  }

  public void setCloseButton(ButtonModel closeButton) {
    setProperty(ArUiProperties.closeButton, closeButton);
  }

  /**
   * Writes the key that getPreviousButton reads back.
   */
  public void setPreviousButton(ButtonModel previousButton) {
    setProperty(ArUiProperties.helpButton, previousButton);
  }

  @Override
  public TextItem getDescription() {
    return getProperty(ArUiProperties.scanningHint);
  }

  public void setDescription(TextItem description) {
    setProperty(ArUiProperties.hintText, description);
  }

}
