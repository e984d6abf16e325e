package onboarding;

import app.binding.ObservableBinding;
import app.icon.IconModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.text2.TextItem;

import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * Base for one tutorial page's state: the image, title and content live under typed keys in a
 * private PropertyStore, data-binding callbacks follow its change stream, and lifecycle, equality
 * and hashing all defer to that store.
 */
public abstract class AbstractPageViewModel implements PageViewModel {

  private final PropertyStore delegate = new PropertyStore();
  /**
   * Allows the view to subscribe and unsubscribe to changes
   */
  private ObservableBinding dataBinding = new ObservableBinding(this, getObservable());

  AbstractPageViewModel() {
  }

  @Override
  public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
    dataBinding.subscribe(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
    dataBinding.unsubscribe(callback);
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
  public final void detach() {
    delegate.detach();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Checked against the abstract type, so PageViewModelImpl.isSamePage, which calls equals,
    // matches any page whose store is equal.
    if (!(obj instanceof AbstractPageViewModel)) {
      return false;
    }
    final AbstractPageViewModel that = (AbstractPageViewModel) obj;
    return this.delegate.equals(that.delegate);
  }

  public <T> T getProperty(PropertyKey<T> property) {
    return delegate.get(property);
  }

  @Override
  public int hashCode() {
    // Uses the store's hash so that it agrees with equals.
    return delegate.hashCode();
  }

  public SCRATCHObservable<ChangeEvent> getObservable() {
    return delegate.propertyChanges();
  }

  @Override
  public TextItem getContent() {
    return getProperty(PageViewModelProperties.CONTENT);
  }

  @Override
  public TextItem getTitle() {
    return getProperty(PageViewModelProperties.TITLE);
  }

  public void setContent(TextItem content) {
    setProperty(PageViewModelProperties.CONTENT, content);
  }

  @Override
  public IconModel getImage() {
    return getProperty(PageViewModelProperties.IMAGE);
  }

  public void setImage(IconModel image) {
    setProperty(PageViewModelProperties.IMAGE, image);
  }

  public void setTitle(TextItem title) {
    setProperty(PageViewModelProperties.TITLE, title);
  }

  /**
   * Shared write path for setImage, setTitle and setContent, keyed by PageViewModelProperties.
   */
  public <T> void setProperty(PropertyKey<T> property, T value) {
    delegate.set(property, value);
  }
}
