/*
 * Base view model for a single-choice item that keeps every property in one PropertyStore, keyed
 * by the RadioAttributes constants. Getters read the store through getValue and setters write
 * through setValue. Batched changes go through an ItemEditor, which beginEdit builds over the
 * store's edit(). The store's change stream is handed to an ObservableBinding at construction,
 * which carries the data-binding callbacks. release, cancel and detach pass straight to the store.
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

public abstract class AbstractChoiceItem implements ChoiceItemModel {
  /**
   * Fluent wrapper over one PropertyValues edit. Each with* method records a RadioAttributes value
   * and returns the same editor, and the chain ends with commit(). It has no methods for the
   * enabled or hidden attributes; those are set through setValue or getEditor instead.
   */
  public static class ItemEditor {
    private final PropertyValues editor;

    ItemEditor(PropertyValues editor) {
      this.editor = editor;
    }

    public void commit() {
      editor.commit();
    }

    public ItemEditor withBackgroundImage(IconItem backgroundImage) {
      editor.set(RadioAttributes.backgroundImageAttribute, backgroundImage);

      return this;
    }

    public ItemEditor withSelected(Boolean selected) {
      editor.set(RadioAttributes.selectedAttribute, selected);

      return this;
    }

    public ItemEditor withSelectedImage(IconModel selectedImage) {
      editor.set(RadioAttributes.selectedImageAttribute, selectedImage);

      return this;
    }

    public ItemEditor withTapAction(TapAction tapAction) {
      editor.set(RadioAttributes.tapActionAttribute, tapAction);

      return this;
    }

    public ItemEditor withTitle(TextItem title) {
      editor.set(RadioAttributes.titleAttribute, title);

      return this;
    }
  }

  /**
   * Holds every attribute value. equals and hashCode both depend only on it, so two items with the
   * same stored values compare equal and hash alike.
   */
  private final PropertyStore state = new PropertyStore();
  private ObservableBinding binding;

  AbstractChoiceItem() {
    // Created in the constructor from attributeEvents() and never reassigned, so the binding
    // exists before any callback can be added or removed.
    this.binding = new ObservableBinding(this, attributeEvents());
  }

  public ItemEditor beginEdit() {
    return new ItemEditor(getEditor());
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
    return getValue(RadioAttributes.backgroundImageAttribute);
  }

  @Override
  public TapAction getTapAction() {
    return getValue(RadioAttributes.tapActionAttribute);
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
    // Any AbstractChoiceItem subclass passes this check, so the comparison is by stored values
    // alone, not by concrete class.
    if (!(obj instanceof AbstractChoiceItem)) {
      return false;
    }
    AbstractChoiceItem other = (AbstractChoiceItem) obj;
    return state.equals(other.state);
  }

  @Override
  public IconModel getSelectedImage() {
    return getValue(RadioAttributes.selectedImageAttribute);
  }

  @Override
  public TextItem getTitle() {
    return getValue(RadioAttributes.titleAttribute);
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
    return getValue(RadioAttributes.enabledAttribute);
  }

  @Override
  public Boolean isHidden() {
    return getValue(RadioAttributes.hiddenAttribute);
  }

  @Override
  public Boolean isSelected() {
    return getValue(RadioAttributes.selectedAttribute);
  }

  public SCRATCHObservable<ChangeEvent> attributeEvents() {
    return state.observeChanges();
  }

  public void setSelected(Boolean selected) {
    setValue(RadioAttributes.selectedAttribute, selected);
  }

  public <T> void setValue(PropertyKey<T> key, T value) {
    state.setValue(key, value);
  }

  /**
   * Synchronized on this item, as cancel is. beginEdit wraps the returned PropertyValues in an
   * ItemEditor.
   */
  public synchronized PropertyValues getEditor() {
    return state.edit();
  }
}
