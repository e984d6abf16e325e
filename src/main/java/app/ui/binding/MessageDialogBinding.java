/*
 * Binds a dialog layout to a DeletionDialogModel. Title, message and instructions go to text
 * views, the cancel button to a text view, the text field state to the edit text, and the confirm
 * button to an included loading-button binding. The model and each object it exposes are observed
 * in their own slot, with dirty bits 0x2 to 0x80 and 0x100 for everything. setModel or a change
 * report sets a bit and requests a rebind. executeBindings refreshes only the views whose bit, the
 * model bit or 0x100 is set, then runs pending bindings of the included binding. That included
 * binding is also invalidated and checked for pending work together with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.accountdeletion.DeletionDialogModel;
import app.binding2.BindingDispatcher;
import app.res.LayoutIds;
import app.text2.TextItem;
import app.ui3.LoadingItem;
import app.button.ButtonModel;
import app.textfield.EditTextStateModel;

public class MessageDialogBinding extends SearchBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray sViews;
    static {
        // The view at binding index 1 holds one include of the common_loading_button layout. Its
        // binding is stored at index 7 of the array and becomes actionsView.
        sIncludes.setIncludes(1, new String[]{"common_loading_button"}, new int[]{7}, new int[]{LayoutIds.common_loading_button});
        sViews = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;

    public MessageDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root and six views of this layout at indexes 0 to 6, plus the included
        // binding at 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViews));
    }
    private MessageDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (ProgressTextBinding) bindings[7]
            , (EditText) bindings[5]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            );
        // Marks actionsView as contained in this binding, so its rebind requests are routed
        // through this one.
        setContainedBinding(this.actionsView);
        this.searchInput.setTag(null);
        this.hintView.setTag(null);
        this.containerLayout.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 falls inside the outer mask 0x1fe and every per-view mask, so all of this
                // layout's views are refreshed. The included binding is invalidated separately
                // because these flags do not cover its views.
                mDirtyFlags = 0x100L;
        }
        this.actionsView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, since it is flushed only at
        // the end of this binding's executeBindings.
        if (this.actionsView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setModel((DeletionDialogModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable DeletionDialogModel Model) {
        // The model is observed in slot 6 and marks bit 0x40, while the variable id reported to
        // listeners is 2. The slot number and the variable id are separate numbering schemes.
        updateRegistration(6, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 loading binding, 1 message, 2 confirm button, 3 title, 4 cancel button, 5
        // instructions, 6 model, 7 text field. The bit each sets is 1 shifted left by its slot,
        // and only a fieldId 0 change to the object as a whole sets it.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((ProgressTextBinding) object, fieldId);
            case 1 :
                return onChangeMessage((TextItem) object, fieldId);
            case 2 :
                return onChangeButtonModel((LoadingItem) object, fieldId);
            case 3 :
                return onChangeTitle((TextItem) object, fieldId);
            case 4 :
                return onChangeBadge((ButtonModel) object, fieldId);
            case 5 :
                return onChangeInstructions((TextItem) object, fieldId);
            case 6 :
                return onChangeMessageModel((DeletionDialogModel) object, fieldId);
            case 7 :
                return onChangeTextField((EditTextStateModel) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is outside 0x1fe and every mask in executeBindings. A pass started by it therefore
     * rebinds none of this layout's own views and only reaches the final flush of actionsView.
     */
    private boolean onChangeLoading(ProgressTextBinding Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessage(TextItem MessageModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonModel(LoadingItem MessageModelConfirmButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(TextItem MessageModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadge(ButtonModel MessageModelCancelButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInstructions(TextItem MessageModelInstructions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageModel(DeletionDialogModel MessageModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextField(EditTextStateModel MessageModelTextField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock keeps any change reported during the
            // pass for a later pass.
            mDirtyFlags = 0;
        }
        LoadingItem actionsViewModel = null;
        TextItem messageModelMessage = null;
        EditTextStateModel messageModelTextField = null;
        TextItem messageModelInstructions = null;
        ButtonModel messageModelCancelButton = null;
        TextItem messageModelTitle = null;
        DeletionDialogModel Model = mModel;

        // 0x1fe is every bit except the loading bit 0x1.
        if ((dirtyFlags & 0x1feL) != 0) {


            // Each mask is the object's own bit plus model 0x40 and everything 0x100; for example
            // 0x142 is 0x2 | 0x40 | 0x100. A change reported only by the cancel button gives 0x10,
            // which meets 0x150 alone. Only the cancel button is then read again, and only
            // valueView is rebound.
            if ((dirtyFlags & 0x142L) != 0) {
                if (Model != null) {
                    messageModelMessage = Model.getMessage();
                }
                updateRegistration(1, messageModelMessage);
            }
            if ((dirtyFlags & 0x144L) != 0) {
                if (Model != null) {
                    actionsViewModel = Model.getConfirmButton();
                }
                // Registering with the value just read moves observation to the current model's
                // confirm button, or drops it when that is null.
                updateRegistration(2, actionsViewModel);
            }
            if ((dirtyFlags & 0x148L) != 0) {
                if (Model != null) {
                    messageModelTitle = Model.getTitle();
                }
                updateRegistration(3, messageModelTitle);
            }
            if ((dirtyFlags & 0x150L) != 0) {
                if (Model != null) {
                    messageModelCancelButton = Model.getCancelButton();
                }
                updateRegistration(4, messageModelCancelButton);
            }
            if ((dirtyFlags & 0x160L) != 0) {
                if (Model != null) {
                    messageModelInstructions = Model.getInstructions();
                }
                updateRegistration(5, messageModelInstructions);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                if (Model != null) {
                    messageModelTextField = Model.getTextField();
                }
                updateRegistration(7, messageModelTextField);
            }
        }
        if ((dirtyFlags & 0x144L) != 0) {
            // The confirm button is handed to the included binding as its view model, and that
            // binding applies it when it is flushed at the end of this pass.
            this.actionsView.setViewModel(actionsViewModel);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // With a null model every value read above stays null and is passed on as is to its
            // view.
            BindingDispatcher.bindEditTextStateModel(this.searchInput, messageModelTextField);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            BindingDispatcher.bindTextModel(this.hintView, messageModelInstructions);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            BindingDispatcher.bindTextModel(this.labelView, messageModelMessage);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            BindingDispatcher.bindTextState(this.valueView, messageModelCancelButton);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            BindingDispatcher.bindTextModel(this.footerView, messageModelTitle);
        }
        {
            // flush the included loading button
            ViewDataBinding.executeBindingsOn(actionsView);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
