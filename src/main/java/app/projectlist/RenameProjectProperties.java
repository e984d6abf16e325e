/*
 * Declares the five bindable properties of the rename dialog model: title text, labelled name
 * input, confirm and delete button slots, and a hidden flag. Each is given its property name,
 * getter and setter names, and value type, and the fixed list goes to ValidatedField along with
 * the holder and its enabled and error flags.
 */
package app.projectlist;

import androidx.annotation.NonNull;
import app.binding.ValidatedField;
import app.property.Property2;
import app.form.TextFieldLabelItem;
import app.text2.TextItem;
import app.button.ButtonModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RenameProjectProperties extends ValidatedField<ProjectItemModel> {

    public static final Property2<TextItem> titleProperty = new Property2<>(
            "title",
            "getTitle",
            "setTitle",
            TextItem.class
    );

    public static final Property2<TextFieldLabelItem> nameProperty = new Property2<>(
            "name",
            "getName",
            "setName",
            TextFieldLabelItem.class
    );

    public static final Property2<ButtonModel> confirmButtonProperty = new Property2<>(
            "confirmButton",
            "getConfirmButton",
            "setConfirmButton",
            ButtonModel.class
    );

    /**
     * RenameProjectPresenter fills this slot with its cancel button.
     */
    public static final Property2<ButtonModel> deleteButtonProperty = new Property2<>(
            "deleteButton",
            "getDeleteButton",
            "setDeleteButton",
            ButtonModel.class
    );

    public static final Property2<Boolean> isHiddenProperty = new Property2<>(
            "isHidden",
            "isHidden",
            "setIsHidden",
            Boolean.class
    );

    /**
     * Shared by every instance, in declaration order, and Collections.unmodifiableList rejects
     * attempts to add or remove entries.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(
            titleProperty,
            nameProperty,
            confirmButtonProperty,
            deleteButtonProperty,
            isHiddenProperty
    ));

    /**
     * Instances differ only in their holder and their enabled and error flags.
     */
    public RenameProjectProperties(@NonNull ProjectItemModel holder, boolean isEnabled, boolean hasError) {
        super(holder, isEnabled, hasError, properties);
    }
}
