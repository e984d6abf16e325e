/*
 * Declares the bindable properties of the folder actions model: three button slots and a hidden
 * flag. Each is given its property name, getter and setter names, and value type. The constructor
 * passes the fixed list to ValidatedField along with the holder and its enabled and error flags.
 */
package app.projectlist;

import androidx.annotation.NonNull;
import app.binding.ValidatedField;
import app.property.Property2;
import app.button.ButtonModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FolderActionsProperties extends ValidatedField<ProjectButtonsModel> {

    public static final Property2<ButtonModel> addToFolderButtonProperty = new Property2<>(
            "addToFolderButton",
            "getAddToFolderButton",
            "setAddToFolderButton",
            ButtonModel.class
    );

    public static final Property2<ButtonModel> renameButtonProperty = new Property2<>(
            "renameButton",
            "getRenameButton",
            "setRenameButton",
            ButtonModel.class
    );

    public static final Property2<ButtonModel> deleteButtonProperty = new Property2<>(
            "deleteButton",
            "getDeleteButton",
            "setDeleteButton",
            ButtonModel.class
    );

    /**
     * The getter is named isHidden rather than getIsHidden, so lookups by getter name must use
     * that exact string.
     */
    public static final Property2<Boolean> isHiddenProperty = new Property2<>(
            "isHidden",
            "isHidden",
            "setIsHidden",
            Boolean.class
    );

    /**
     * A single shared static list whose order follows the declarations above.
     * Collections.unmodifiableList rejects attempts to add or remove entries.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(
            addToFolderButtonProperty,
            renameButtonProperty,
            deleteButtonProperty,
            isHiddenProperty
    ));

    /**
     * Every instance shares the same property list and differs only in its holder and its two
     * flags.
     */
    public FolderActionsProperties(@NonNull ProjectButtonsModel holder, boolean isEnabled, boolean hasError) {
        super(holder, isEnabled, hasError, properties);
    }
}
