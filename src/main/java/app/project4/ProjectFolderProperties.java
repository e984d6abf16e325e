/*
 * Describes the bindable properties of a BaseProjectItem for the validated-field base class:
 * title, name, confirm button, delete button and a hidden flag. Each property names its key,
 * getter, setter and value type. The constructor passes the change and removal flags to the base
 * together with the shared list of all five.
 */
package app.project4;

import app.binding.ValidatedField;
import app.form.TextFieldLabelItem;
import app.text2.TextItem;
import app.button.ButtonModel;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import app.property.Property;

public class ProjectFolderProperties extends ValidatedField<BaseProjectItem> {
    public ProjectFolderProperties(BaseProjectItem object, boolean preventChange, boolean preventRemoval) {
        super(object, preventChange, preventRemoval, allProperties);
    }

    public static final Property<TextItem> titleProperty = new Property<>("title", "getTitle", "setTitle", TextItem.class);
    public static final Property<TextFieldLabelItem> nameProperty = new Property<>("name", "getName", "setName", TextFieldLabelItem.class);
    public static final Property<ButtonModel> confirmButtonProperty = new Property<>("confirmButton", "getConfirmButton", "setConfirmButton", ButtonModel.class);
    public static final Property<ButtonModel> deleteButtonProperty = new Property<>("deleteButton", "getDeleteButton", "setDeleteButton", ButtonModel.class);
    /**
     * The getter is isHidden, not getIsHidden as the naming of the other four would suggest.
     */
    public static final Property<Boolean> isHiddenProperty = new Property<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Wrapped as unmodifiable because this one static list is handed to every instance's base
     * constructor.
     */
    public static final List<? extends Property> allProperties = Collections.unmodifiableList(Arrays.asList(titleProperty, nameProperty, confirmButtonProperty, deleteButtonProperty, isHiddenProperty));

}
