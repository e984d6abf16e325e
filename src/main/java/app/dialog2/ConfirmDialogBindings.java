/*
 * Declares the message label and the confirm and cancel buttons as bindable properties of a
 * BaseConfirmDialog. The fixed list goes to ValidatedField together with the two flags.
 */
package app.dialog2;

import app.binding.ValidatedField;
import app.property.Property2;
import app.text2.TextItem;
import app.button.ButtonModel;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ConfirmDialogBindings extends ValidatedField<BaseConfirmDialog> {
    public static final Property2<TextItem> messageLabel = new Property2<>("messageLabel", "messageLabel", "setMessageLabel", TextItem.class);
    public static final Property2<ButtonModel> confirmButton = new Property2<>("confirmButton", "confirmButton", "setConfirmButton", ButtonModel.class);
    /**
     * The getter name "cancelButton" has no "get" prefix, though BaseConfirmDialog's method is
     * getCancelButton.
     */
    public static final Property2<ButtonModel> cancelButton = new Property2<>("cancelButton", "cancelButton", "setCancelButton", ButtonModel.class);
    /**
     * Unmodifiable, in the order message, confirm, cancel.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(new Property2[]{messageLabel, confirmButton, cancelButton}));

    public ConfirmDialogBindings(final BaseConfirmDialog baseConfirmDialog, final boolean b, final boolean b2) {
        super(baseConfirmDialog, b, b2, ConfirmDialogBindings.properties);
    }
}
