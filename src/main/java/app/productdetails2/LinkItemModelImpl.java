/*
 * Holds a document link's title, tap action and hidden flag in a PropertyStore and exposes them as
 * a bindable model. Instances are made through Builder, which edits a fresh model's values, fills
 * in the default hidden flag and commits once. Store changes reach data-binding callbacks through
 * ObservableBinding, and equality and hash code come from the store.
 */
package app.productdetails2;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;

import app.text2.TextItem;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import app.action.TapAction;

import util.MapBuilder;

public class LinkItemModelImpl implements LinkItemModel {
  private final PropertyStore store = new PropertyStore();
  /**
   * Declared after store so that changes() reads an initialized store.
   */
  private ObservableBinding binding = new ObservableBinding(this, changes());

  LinkItemModelImpl() {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback handler) {
    binding.addOnPropertyChangedCallback(handler);
  }

  @Override
  public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback handler) {
    binding.removeOnPropertyChangedCallback(handler);
  }

  @Override
  public final void attach() {
    store.attach();
  }

  @Override
  public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
    return store.observe(key);
  }

  @Override
  public TapAction getTapAction() {
    return getValue(LinkItemModelProperties.tapActionProperty);
  }

  @Override
  public synchronized void cancel() {
    store.cancel();
  }

  @Override
  public final void detach() {
    store.detach();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof LinkItemModelImpl)) {
      return false;
    }
    LinkItemModelImpl data = (LinkItemModelImpl) obj;
    return store.equals(data.store);
  }

  @Override
  public TextItem getTitle() {
    return getValue(LinkItemModelProperties.titleProperty);
  }

  /**
   * Fills in the hidden flag only when it is unset, using a Boolean that BooleanAttributeReader
   * reads from a map whose value entry is FALSE, so callers that never set the flag get that
   * default.
   */
  public void initDefaults(PropertyValues values) {
    if (values.get(LinkItemModelProperties.hiddenProperty) == null) {
      values.set(LinkItemModelProperties.hiddenProperty, new BooleanAttributeReader().readValue(Boolean.class, MapBuilder.create().put("value", Boolean.FALSE).build()));
    }
  }

  @Override
  public int hashCode() {
    return store.hashCode();
  }

  @Override
  public Boolean isHidden() {
    return getValue(LinkItemModelProperties.hiddenProperty);
  }

  public <T> T getValue(PropertyKey<T> key) {
    return store.get(key);
  }

  public SCRATCHObservable<ChangeEvent> changes() {
    return store.changes();
  }

  /**
   * Returns the store's edit values; Builder sets properties on them and commits them in build.
   */
  public synchronized PropertyValues createValues() {
    return store.edit();
  }

  /**
   * The builder's values come from its own model, so each setter writes straight into that model's
   * pending edit.
   */
  public static class Builder {
    private final LinkItemModelImpl model = new LinkItemModelImpl();
    private final PropertyValues values = model.createValues();

    Builder() {
    }

    /**
     * Defaults are filled in before commit so the committed values include a hidden flag; calling
     * build again returns the same model instance.
     */
    public LinkItemModelImpl build() {
      model.initDefaults(values);
      values.commit();
      return model;
    }

    public Builder setTapAction(TapAction tapAction) {
      values.set(LinkItemModelProperties.tapActionProperty, tapAction);
      return this;
    }

    public Builder setTitle(TextItem title) {
      values.set(LinkItemModelProperties.titleProperty, title);
      return this;
    }
  }
}
