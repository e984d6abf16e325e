/*
 * Defines the typed keys under which the deletion dialog stores its six values, and passes them as
 * one fixed list to ValidatedField for a given model.
 */
package app.accountdeletion;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.property.Property2;
import app.text2.TextItem;
import app.textfield.EditTextStateModel;
import app.ui3.LoadingItem;

public class DeletionDialogProperties
        extends ValidatedField<BaseDeletionDialogModel> {

    /**
     * Each key pairs a property name with its getter and setter names and its value class; the
     * getter names match DeletionDialogModel's methods.
     */
    public static final Property2<TextItem> title = new Property2<TextItem>("title", "getTitle", "setTitle", TextItem.class);
    public static final Property2<TextItem> message = new Property2<TextItem>("message", "getMessage", "setMessage", TextItem.class);
    public static final Property2<TextItem> instructions = new Property2<TextItem>("instructions", "getInstructions", "setInstructions", TextItem.class);
    public static final Property2<EditTextStateModel> textField = new Property2<EditTextStateModel>("textField", "getTextField", "setTextField", EditTextStateModel.class);
    public static final Property2<LoadingItem> confirmButton = new Property2<LoadingItem>("confirmButton", "getConfirmButton", "setConfirmButton", LoadingItem.class);
    public static final Property2<ButtonModel> cancelButton = new Property2<ButtonModel>("cancelButton", "getCancelButton", "setCancelButton", ButtonModel.class);
    /**
     * Unmodifiable and in declaration order, title first and cancelButton last; a key left out of
     * this list is not passed to ValidatedField.
     */
    public static final List<?extends Property2> properties = Collections.unmodifiableList(
            Arrays.asList(
                    title,
                    message,
                    instructions,
                    textField,
                    confirmButton,
                    cancelButton
            )
    );

    public DeletionDialogProperties(
            BaseDeletionDialogModel value,
            boolean shouldNotify,
            boolean abortOnError
    ) {
        // The raw List cast passes the wildcard-typed list to the superclass; the shouldNotify and
        // abortOnError flags pass through unchanged.
        super(value, shouldNotify, abortOnError, (List) properties);
    }
}
