/*
 * Binds a RightButtonBannerContract to a header that has a close button, a right button, primary
 * and secondary text and a spacer. The contract object and its four properties, the right button,
 * close button, title and subtitle, each have an observable slot and a dirty bit. A change on the
 * contract, or a full refresh, reads all four properties again, while a change on one property
 * reads and rebinds only that one. executeBindings reads and clears the bits under the lock,
 * refreshes the listener for each property it reads again and then pushes the values into the
 * views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.banner.RightButtonBannerContract;
import app.binding2.BindingDispatcher;
import app.button.ButtonModel;
import app.res.ViewIds;
import app.text2.TextItem;

public class HeaderDialogBinding extends SpacedItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The spacer has no bound value; it is located by its view id and lands at index 5 of the
        // mapped array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.spacer, 5);
    }

    public HeaderDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped: 0 the toolbar root, 1 the close button, 2 the right button, 3 the
        // primary text, 4 the secondary text and 5 the spacer.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HeaderDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots are used: 0 the right button, 1 the close button, 2 the contract,
        // 3 the title and 4 the subtitle.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Space) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.closeButton.setTag(null);
        this.rightButton.setTag(null);
        this.secondaryText.setTag(null);
        this.primaryText.setTag(null);
        this.toolbarRoot.setTag(null);

        setRootTag(root);
        // Sets only the full-refresh bit 0x20. Every mask in executeBindings includes it, so the
        // first pass binds all four views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RightButtonBannerContract viewModel) {
        // Slot 2 watches the contract; its whole-object change events set bit 0x4, the same bit
        // set here.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (2 == variableId) {
            setViewModel((RightButtonBannerContract) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes change events by slot number to the handler that owns that slot's bit; any other
        // slot is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRightButton((ButtonModel) object, fieldId);
            case 1 :
                return onChangeCloseButton((ButtonModel) object, fieldId);
            case 2 :
                return onChangeDialog((RightButtonBannerContract) object, fieldId);
            case 3 :
                return onChangeTitle((TextItem) object, fieldId);
            case 4 :
                return onChangeSubTitle((TextItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRightButton(ButtonModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCloseButton(ButtonModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialog(RightButtonBannerContract ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(TextItem ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubTitle(TextItem ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // A change that arrives after this locked read and clear sets new bits, which the next
        // pass handles.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ButtonModel dialogRightButton = null;
        ButtonModel dialogCloseButton = null;
        TextItem dialogTitle = null;
        TextItem dialogSubTitle = null;
        RightButtonBannerContract dialog = this.viewModel;

        // Mask 0x3f covers all six bits. Each inner mask adds the property's own bit to 0x4 (the
        // contract) and 0x20 (full refresh).
        if ((dirtyFlags & 0x3fL) != 0) {

            // For the right button the mask is 0x25 = 0x1 | 0x4 | 0x20. Re-registering slot 0
            // moves the listener to the button object the contract now returns, or removes it when
            // that is null.
            if ((dirtyFlags & 0x25L) != 0) {
                if (dialog != null) {
                    // read dialog.rightButton
                    dialogRightButton = dialog.getRightButton();
                }
                updateRegistration(0, 
                    dialogRightButton);
            }

            if ((dirtyFlags & 0x26L) != 0) {
                if (dialog != null) {
                    // read dialog.closeButton
                    dialogCloseButton = dialog.getCloseButton();
                }
                updateRegistration(1, 
                    dialogCloseButton);
            }

            // For example, a change event on the title sets 0x8. That matches 0x2c but not 0x25,
            // 0x26 or 0x34, so only the primary text is read again and rebound.
            if ((dirtyFlags & 0x2cL) != 0) {
                if (dialog != null) {
                    // read dialog.title
                    dialogTitle = dialog.getTitle();
                }
                updateRegistration(3, 
                    dialogTitle);
            }

            if ((dirtyFlags & 0x34L) != 0) {
                if (dialog != null) {
                    // read dialog.subTitle
                    dialogSubTitle = dialog.getSubTitle();
                }
                updateRegistration(4, 
                    dialogSubTitle);
            }
        }
        // A null contract leaves every value null; these calls still run under their masks and
        // pass null to the binding helpers.
        if ((dirtyFlags & 0x26L) != 0) {
            BindingDispatcher.bindImageState(this.closeButton, dialogCloseButton);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            BindingDispatcher.bindImageState(this.rightButton, dialogRightButton);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            BindingDispatcher.bindTextModel(this.secondaryText, dialogSubTitle);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            BindingDispatcher.bindTextModel(this.primaryText, dialogTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.rightButton
        flag 1 (0x2L): dialog.closeButton
        flag 2 (0x4L): dialog
        flag 3 (0x8L): dialog.title
        flag 4 (0x10L): dialog.subTitle
        flag 5 (0x20L): null
    flag mapping end*/
}
