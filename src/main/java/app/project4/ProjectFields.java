/*
 * Declares the five property keys a BaseObservableModel stores its form state under, each with a
 * property name, getter and setter method names, and a value type. It gathers them into fieldList
 * for ValidatedField.
 */
package app.project4;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.form.TextFieldLabelItem;
import app.property.Property2;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProjectFields extends ValidatedField<BaseObservableModel> {
    public static final Property2<TextItem> titleField = new Property2<>("title", "getTitle", "setTitle", TextItem.class);
    public static final Property2<TextFieldLabelItem> nameField = new Property2<>("name", "getName", "setName", TextFieldLabelItem.class);
    public static final Property2<ButtonModel> confirmButtonField = new Property2<>("confirmButton", "getConfirmButton", "setConfirmButton", ButtonModel.class);
    public static final Property2<ButtonModel> deleteButtonField = new Property2<>("deleteButton", "getDeleteButton", "setDeleteButton", ButtonModel.class);
    public static final Property2<Boolean> isHiddenField = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Fixed order: title, name, confirm, delete, hidden. The list is unmodifiable, so adding a key
     * means editing this line.
     */
    public static final List<? extends Property2> fieldList = Collections.unmodifiableList(Arrays.asList(titleField, nameField, confirmButtonField, deleteButtonField, isHiddenField));

    /**
     * Passes the model, both flags and the shared field list to ValidatedField.
     */
    public ProjectFields(BaseObservableModel model, boolean shortTitle, boolean shortHeightTitle) {
        super(model, shortTitle, shortHeightTitle, fieldList);
    }
}
