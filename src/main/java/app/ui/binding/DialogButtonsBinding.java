/*
 * Keeps a constraint layout's three text views and its hidden state in step with a
 * DualButtonTitleView model through Android data binding. Notifications from the model, or from
 * the two ButtonModel objects and the TextItem it returns, reach onFieldChange and set bits in
 * dirtyFlags. executeBindings later takes and clears those bits under the lock. It then re-reads
 * only the parts whose bits are set, moves the listeners onto the fresh objects and pushes the
 * values into the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingAdapters;
import app.binding2.TextBindingAdapters;
import app.button.ButtonModel;
import app.text2.TextItem;
import app.ui3.DualButtonTitleView;

public class DialogButtonsBinding extends DimensionSummaryBaseBinding {
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bit map: 1 is the object from getButton2, 2 the object from getButton1, 4 the model, 8 the
     * title and 16 a full refresh. The starting -1 is replaced with 16 when the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    public DialogButtonsBinding(DataBindingComponent bindingComponent,
                                View root) {
        // mapBindings fills 4 view slots: the root layout at index 0 and, at 1 to 3, the text
        // views handed to the base class, which is also given 4 local fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private DialogButtonsBinding(DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {
        super(bindingComponent, root, 4,
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[1]);
        // Each tag is cleared once its view has been taken from the bindings array.
        titleView.setTag(null);
        valueView.setTag(null);
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        unitView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Copying and zeroing the flags under the lock means a notification that arrives while the
        // views are being updated sets its bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ButtonModel button2Value = null;
        DualButtonTitleView dialogModelValue = this.viewModel;
        TextItem titleValue = null;
        ButtonModel button1Value = null;
        boolean isHidden = false;
        // Each mask below joins one source bit with 4 and 16, so a new model or a full refresh
        // re-reads everything. For example, a notification from the getButton2 object leaves 1,
        // which matches 21 but not 22, 28 or 20, so only valueView is rebound.
        if ((dirtyFlags & 31L) != 0L) {
            if ((dirtyFlags & 21L) != 0L) {
                if (dialogModelValue != null) {
                    button2Value = dialogModelValue.getButton2();
                }
                // Moves the listener for local field 0 onto the freshly read object. When the
                // model is null it moves onto null, so later changes from the object reach
                // onFieldChange with id 0.
                this.updateRegistration(0, button2Value);
            }

            if ((dirtyFlags & 22L) != 0L) {
                if (dialogModelValue != null) {
                    button1Value = dialogModelValue.getButton1();
                }
                this.updateRegistration(1, button1Value);
            }

            if ((dirtyFlags & 28L) != 0L) {
                if (dialogModelValue != null) {
                    titleValue = dialogModelValue.getTitle();
                }
                this.updateRegistration(3, titleValue);
            }

            if ((dirtyFlags & 20L) != 0L) {
                Boolean dialogModelIsHidden = null;
                if (dialogModelValue != null) {
                    dialogModelIsHidden = dialogModelValue.isHidden();
                }

                // The hidden flag has no registration of its own and is re-read only on a model
                // change or a full refresh. A null model or a null Boolean unboxes to false.
                isHidden = ViewDataBinding.safeUnbox(dialogModelIsHidden);
            }
        }

        if ((dirtyFlags & 22L) != 0L) {
            // titleView is fed from getButton1 and valueView from getButton2, while the title
            // TextItem goes to unitView.
            TextBindingAdapters.bindTextState(this.titleView, button1Value);
        }

        if ((dirtyFlags & 21L) != 0L) {
            TextBindingAdapters.bindTextState(this.valueView, button2Value);
        }

        if ((dirtyFlags & 20L) != 0L) {
            BindingAdapters.bindHidden(this.rootLayout, isHidden);
        }

        if ((dirtyFlags & 28L) != 0L) {
            TextBindingAdapters.bindTextModel(this.unitView, titleValue);
        }

            }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 16 alone is enough, because every mask in executeBindings contains it.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateRegistration calls: 0 is the getButton2 object, 1 the getButton1
        // object, 2 the model and 3 the title. A true result makes the framework request a rebind.
        switch (localFieldId) {
            case 0:
                return this.onChangeButtonOne((ButtonModel) object, fieldId);
            case 1:
                return this.onChangeButtonTwo((ButtonModel) object, fieldId);
            case 2:
                return this.onChangeDialogModel((DualButtonTitleView) object, fieldId);
            case 3:
                return this.onChangeTitle((TextItem) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeButtonOne(ButtonModel button1, int fieldId) {
        // Only fieldId 0, the notification for the whole object, sets a bit. A change reported for
        // any single property returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeButtonTwo(ButtonModel button2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeDialogModel(DualButtonTitleView dialogModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeTitle(TextItem title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(DualButtonTitleView viewModel) {
        // Re-registering under id 2 moves the listener from the previous model to the new one. Bit
        // 4 then marks every model-derived value for re-reading, and requestRebind schedules
        // executeBindings.
        this.updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false and leaves the binding
        // untouched.
        if (2 == variableId) {
            this.setViewModel((DualButtonTitleView) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
