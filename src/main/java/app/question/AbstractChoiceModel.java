/*
 * Base view model for a countable checkbox choice. Every property, including a count and its
 * label, is held in one PropertyStore keyed by the CheckboxAttributes constants. Getters read
 * through getValue and setters write through setValue, while grouped changes go through a
 * BaseEditor, which beginEdit creates over the store's edit(). At construction the store's change
 * stream feeds an ObservableBinding that carries the data-binding callbacks. release, cancel and
 * detach are forwarded to the store.
 */
package app.question;

import androidx.databinding.Observable;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import app.action.TapAction;
import app.binding.ObservableBinding;
import app.icon.IconModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;
import app.ui3.IconItem;

public abstract class AbstractChoiceModel implements CountableQuestion {
  /**
   * Chained editor over one PropertyValues. Each with* method records a CheckboxAttributes value
   * and returns this, and callers close the chain with commit(). Seven attributes have with*
   * methods; enabled and hidden do not and are written through setValue or getEditor.
   */
  public static class BaseEditor {
    private final PropertyValues editor;

    BaseEditor(PropertyValues editor) {
      this.editor = editor;
    }

    public void commit() {
      editor.commit();
    }

    public BaseEditor withBackgroundImage(IconItem backgroundImage) {
      editor.set(CheckboxAttributes.backgroundImageAttribute, backgroundImage);

      return this;
    }

    public BaseEditor withCount(Integer count) {
      editor.set(CheckboxAttributes.countAttribute, count);

      return this;
    }

    public BaseEditor withCountLabel(TextItem countLabel) {
      editor.set(CheckboxAttributes.countLabelAttribute, countLabel);

      return this;
    }

    public BaseEditor withSelected(Boolean selected) {
      editor.set(CheckboxAttributes.selectedAttribute, selected);

      return this;
    }

    public BaseEditor withSelectedImage(IconModel selectedImage) {
      editor.set(CheckboxAttributes.selectedImageAttribute, selectedImage);

      return this;
    }

    public BaseEditor withTapAction(TapAction tapAction) {
      editor.set(CheckboxAttributes.tapActionAttribute, tapAction);

      return this;
    }

    public BaseEditor withTitle(TextItem title) {
      editor.set(CheckboxAttributes.titleAttribute, title);

      return this;
    }
  }

  /**
   * Single source of all attribute values. equals and hashCode both derive from it alone, which
   * keeps the two consistent.
   */
  private final PropertyStore state = new PropertyStore();
  private ObservableBinding binding;

  AbstractChoiceModel() {
    // Wired during construction from attributeEvents() and never reassigned, so the binding is
    // ready before any callback is added or removed.
    this.binding = new ObservableBinding(this, attributeEvents());
  }

  public BaseEditor beginEdit() {
    return new BaseEditor(getEditor());
  }

  // Property-changed callbacks are handled by the binding.
  @Override
  public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
    binding.addOnPropertyChangedCallback(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
    binding.removeOnPropertyChangedCallback(callback);
  }

  @Override
  public final void release() {
    state.release();
  }

  @Override
  public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
    return state.observeAttribute(key);
  }

  @Override
  public IconItem getBackgroundImage() {
    return getValue(CheckboxAttributes.backgroundImageAttribute);
  }

  @Override
  public TapAction getTapAction() {
    return getValue(CheckboxAttributes.tapActionAttribute);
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
    // Accepts any AbstractChoiceModel subclass, so two items of different concrete types with
    // equal stored values are equal.
    if (!(obj instanceof AbstractChoiceModel)) {
      return false;
    }
    AbstractChoiceModel other = (AbstractChoiceModel) obj;
    return state.equals(other.state);
  }

  @Override
  public Integer getCount() {
    return getValue(CheckboxAttributes.countAttribute);
  }

  @Override
  public TextItem getCountLabel() {
    return getValue(CheckboxAttributes.countLabelAttribute);
  }

  @Override
  public IconModel getSelectedImage() {
    return getValue(CheckboxAttributes.selectedImageAttribute);
  }

  @Override
  public TextItem getTitle() {
    return getValue(CheckboxAttributes.titleAttribute);
  }

  public <T> T getValue(PropertyKey<T> key) {
    return state.getValue(key);
  }

  @Override
  public int hashCode() {
    return state.hashCode();
  }

  @Override
  public Boolean isEnabled() {
    return getValue(CheckboxAttributes.enabledAttribute);
  }

  @Override
  public Boolean isHidden() {
    return getValue(CheckboxAttributes.hiddenAttribute);
  }

  @Override
  public Boolean isSelected() {
    return getValue(CheckboxAttributes.selectedAttribute);
  }

  public SCRATCHObservable<ChangeEvent> attributeEvents() {
    return state.observeChanges();
  }

  @Override
  public void setCount(Integer count) {
    setValue(CheckboxAttributes.countAttribute, count);
  }

  public void setSelected(Boolean selected) {
    setValue(CheckboxAttributes.selectedAttribute, selected);
  }

  public <T> void setValue(PropertyKey<T> key, T value) {
    state.setValue(key, value);
  }

  /**
   * Synchronized on this model, like cancel. beginEdit wraps its result in a BaseEditor.
   */
  public synchronized PropertyValues getEditor() {
    return state.edit();
  }
}
