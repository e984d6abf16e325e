/*
 * Stores a page view model and its screen name in a PropertyStore that is filled once through
 * Builder. The builder takes an edit handle from getTracker, puts both values on it, and commits
 * it in build. The getters then read the stored values, and equals and hashCode defer to the
 * store.
 */
package onboarding;

import app.analytics.ScreenName;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public class PageComponentImpl implements PageComponent {

  private final PropertyStore delegate = new PropertyStore();

  PageComponentImpl() {
  }

  public static Builder builder() {
    return new Builder();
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
    if (!(obj instanceof PageComponentImpl)) {
      return false;
    }
    final PageComponentImpl that = (PageComponentImpl) obj;
    return this.delegate.equals(that.delegate);
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  public <T> T getProperty(PropertyKey<T> property) {
    return delegate.get(property);
  }

  @Override
  public ScreenName getScreenViewEvent() {
    return getProperty(PageComponentProperties.SCREEN_VIEW_EVENT);
  }

  /**
   * Returns the store's edit handle; it is synchronized, so concurrent calls on one component take
   * turns.
   */
  public synchronized PropertyValues getTracker() {
    return delegate.edit();
  }

  @Override
  public PageViewModel getPageViewModel() {
    return getProperty(PageComponentProperties.PAGE_VIEW_MODEL);
  }

  public void setTracker(PropertyValues tracker) {
  }

  static public class Builder {

    private final PageComponentImpl component;
    /**
     * Edit handle taken from the component when the builder is created; build calls commit on it
     * after the puts.
     */
    private final PropertyValues tracker;

    Builder() {
      component = new PageComponentImpl();
      tracker = component.getTracker();
    }

    /**
     * Returns the same component on every call, so calling build twice commits the same handle
     * twice.
     */
    public PageComponentImpl build() {
      component.setTracker(tracker);
      tracker.commit();
      return component;
    }

    public Builder withPageViewModel(PageViewModel pageViewModel) {
      tracker.put(PageComponentProperties.PAGE_VIEW_MODEL, pageViewModel);
      return this;
    }


    public Builder withScreenViewEvent(ScreenName screenViewEvent) {
      tracker.put(PageComponentProperties.SCREEN_VIEW_EVENT, screenViewEvent);
      return this;
    }
  }
}
