/*
 * Base for a dialog binding that holds the included delete-button binding and a nullable
 * ButtonModel, which a subclass stores and pushes into that child when it runs its bindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.button.ButtonModel;

public abstract class AbstractDialogBinding extends ViewDataBinding {

    @NonNull
    public final LabeledTextFieldBinding deleteButton;
    @Nullable
    protected ButtonModel viewModel;

    protected AbstractDialogBinding(@Nullable Object bindingComponent, @NonNull View root,
        int localFieldCount, @NonNull LabeledTextFieldBinding deleteButton) {
        super(bindingComponent, root, localFieldCount);
        this.deleteButton = deleteButton;
    }
}
