/*
 * Declares the typed keys for folder items and binds them to a FolderItemModel through
 * ValidatedField. Each key records its name, its getter and setter names, and its value type.
 */
package app.projectlist;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.property.Property;
import app.form.TextFieldLabelItem;
import app.text2.TextItem;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FolderItemProperties extends ValidatedField<FolderItemModel> {
  public static final Property<TextItem> title = new Property("title", "getTitle", "setTitle", TextItem.class);

  public static final Property<ButtonModel> confirmButton = new Property("confirmButton", "getConfirmButton", "setConfirmButton", ButtonModel.class);

  public static final Property<TextFieldLabelItem> name = new Property("name", "getName", "setName", TextFieldLabelItem.class);

  public static final Property<ButtonModel> deleteButton = new Property("deleteButton", "getDeleteButton", "setDeleteButton", ButtonModel.class);

  /**
   * The key string is isHidden, not hidden, and its accessor names are isHidden and setIsHidden.
   */
  public static final Property<Boolean> hidden = new Property("isHidden", "isHidden", "setIsHidden", Boolean.class);

  /**
   * Unmodifiable list passed to the superclass in the order title, name, confirmButton,
   * deleteButton, hidden. A new key must be declared above and added here.
   */
  public static final List<? extends Property> all = Collections.unmodifiableList(Arrays.asList(title, name, confirmButton, deleteButton, hidden));

  public FolderItemProperties(FolderItemModel _livedata, boolean editable, boolean selectable) {
    super(_livedata, editable, selectable, all);
  }
}
