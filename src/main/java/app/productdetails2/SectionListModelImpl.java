/*
 * Holds the downloads screen's list of sections and its hidden flag in a PropertyStore field named
 * state, exposed as a bindable model. Builder creates a model, fills in the default hidden flag
 * and commits once. Editor later changes an existing model through a new edit of the same store,
 * as DownloadsPresenter does when documents arrive. Store changes reach data-binding callbacks
 * through ObservableBinding.
 */
package app.productdetails2;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

import util.MapBuilder;

public class SectionListModelImpl implements SectionListModel {
  private final PropertyStore state = new PropertyStore();
  /**
   * Declared after state so that changes() reads an initialized store.
   */
  private ObservableBinding binding = new ObservableBinding(this, changes());

  SectionListModelImpl() {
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
    state.attach();
  }

  @Override
  public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
    return state.observe(key);
  }

  @Override
  public synchronized void cancel() {
    state.cancel();
  }

  @Override
  public final void detach() {
    state.detach();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof SectionListModelImpl)) {
      return false;
    }
    SectionListModelImpl data = (SectionListModelImpl) obj;
    return state.equals(data.state);
  }

  /**
   * Sets the hidden flag only when it is unset, using a Boolean read from a map whose value entry
   * is FALSE. DownloadsPresenter's builder call sets the flag to TRUE, so this default is skipped
   * there.
   */
  public void initDefaults(PropertyValues values) {
    if (values.get(SectionListModelProperties.hiddenProperty) == null) {
      values.set(SectionListModelProperties.hiddenProperty, new BooleanAttributeReader().readValue(Boolean.class, MapBuilder.create().put("value", Boolean.FALSE).build()));
    }
  }

  @Override
  public int hashCode() {
    return state.hashCode();
  }

  @Override
  public Boolean isHidden() {
    return getValue(SectionListModelProperties.hiddenProperty);
  }

  public <T> T getValue(PropertyKey<T> key) {
    return state.get(key);
  }

  public SCRATCHObservable<ChangeEvent> changes() {
    return state.changes();
  }

  /**
   * Each call wraps a fresh edit from getValues; unlike Builder.build, Editor.apply commits
   * without running initDefaults.
   */
  public Editor newEditor() {
    return new Editor(getValues());
  }

  /**
   * Builder and newEditor both open their edits through this method.
   */
  public synchronized PropertyValues getValues() {
    return state.edit();
  }

  /**
   * Sets values on one edit and commits them in apply. Because initDefaults is not run, a null
   * passed to setHidden is written as given.
   */
  public static class Editor {
    private final PropertyValues values;

    Editor(PropertyValues values) {
      this.values = values;
    }

    public void apply() {
      values.commit();
    }

    public Editor setHidden(Boolean hidden) {
      values.set(SectionListModelProperties.hiddenProperty, hidden);
      return this;
    }

    public Editor setSections(List<SectionModel> sections) {
      values.set(SectionListModelProperties.sectionsProperty, sections);
      return this;
    }
  }

  public static class Builder {
    private final SectionListModelImpl model = new SectionListModelImpl();
    private final PropertyValues values = model.getValues();

    Builder() {
    }

    /**
     * Fills in the default hidden flag before commit, so an unset flag is stored with the default
     * value.
     */
    public SectionListModelImpl build() {
      model.initDefaults(values);
      values.commit();
      return model;
    }

    public Builder setHidden(Boolean hidden) {
      values.set(SectionListModelProperties.hiddenProperty, hidden);
      return this;
    }

    public Builder setSections(List<SectionModel> sections) {
      values.set(SectionListModelProperties.sectionsProperty, sections);
      return this;
    }
  }
}
