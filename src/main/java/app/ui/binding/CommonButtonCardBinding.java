/*
 * Binds a PhotoSourceOptions model to a LinearLayout card holding two included ButtonBinding
 * layouts. setModel stores the model, listens to it and marks it dirty. executeBindings reads the
 * camera and phone-library ButtonModels and the hidden flag, hands each button model to its
 * included binding, and then flushes both included bindings in the same pass. Each observed object
 * owns one bit of dirtyFlags, and invalidateAll's 0x20 forces every branch, so a change in one
 * source rebinds only the views that depend on it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindings;
import app.button.ButtonModel;
import app.res.LayoutIds;
import app.roomdetails.photos.PhotoSourceOptions;

public class CommonButtonCardBinding extends TwoButtonBinding {

    /**
     * Three views are mapped: the LinearLayout at index 0 and the two included button layouts at
     * indexes 1 and 2, both built from the same label layout.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(3);

    private static final SparseIntArray VIEW_IDS = null;

    static {
        INCLUDES.setIncludes(0,
                new String[] {"common_button_cardview_label", "common_button_cardview_label"},
                new int[] {1, 2},
                new int[] {LayoutIds.common_button_cardview_label, LayoutIds.common_button_cardview_label});
    }


    // views
    private final LinearLayout container;


    /**
     * Bits 0x1 and 0x2 belong to local ids 0 and 1, 0x4 to the camera button, 0x8 to the
     * phone-library button, 0x10 to the model and 0x20 to a full rebind. The field starts with
     * every bit set until the constructor's invalidateAll replaces it with 0x20.
     */
    private long dirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public CommonButtonCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private CommonButtonCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5, (ButtonBinding) bindings[1], (ButtonBinding) bindings[2]);

        setContainedBinding(this.firstButton);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);

        setContainedBinding(this.secondButton);

        setRootTag(root);

        invalidateAll();
    }

    private boolean onChangeEndLabel(ButtonBinding EndLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;

            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetail(PhotoSourceOptions Detail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;

            }
            return true;
        }
        return false;
    }

    private boolean onChangeTopItem(ButtonModel TopItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;

            }
            return true;
        }
        return false;
    }

    private boolean onChangeBottomItem(ButtonModel BottomItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;

            }
            return true;
        }
        return false;
    }

    private boolean onChangeStartLabel(ButtonBinding StartLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;

            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.firstButton.hasPendingBindings()) {
            return true;
        }
        if (this.secondButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean cardviewModelVisibility = false;
        app.button.ButtonModel FirstButton = null;
        app.button.ButtonModel SecondButton = null;
        app.roomdetails.photos.PhotoSourceOptions detail = this.model;

        // Example: the camera ButtonModel reports field 0 on local id 2, which sets 0x4. Since 0x4
        // & 0x34 is nonzero, the camera button is re-read and pushed, while 0x4 & 0x38 and 0x4 &
        // 0x30 are zero, so the second button and the visibility are left as they were.
        if ((dirtyFlags & 0x3cL) != 0) {
            if ((dirtyFlags & 0x34L) != 0) {
                // read detail.getCameraButton()
                if (detail != null) {
                    FirstButton = detail.getCameraButton();
                }
                // Moves the listener at local id 2 to the current camera button; with no model the
                // button stays null and the old listener is dropped.
                updateRegistration(2, FirstButton);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // read detail.getPhoneLibraryButton()
                if (detail != null) {
                    SecondButton = detail.getPhoneLibraryButton();
                }
                updateRegistration(3, SecondButton);
            }
            // safeUnbox turns a null model or a null isHidden result into false, so the container
            // is given false when nothing is bound.
            if ((dirtyFlags & 0x30L) != 0) {
                // read detail.isHidden()
                cardviewModelVisibility = ViewDataBinding.safeUnbox(detail != null ? detail.isHidden() : null);
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.firstButton.setItem(FirstButton);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBindings.bindHidden(this.container, cardviewModelVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.secondButton.setItem(SecondButton);
        }


        // The included bindings run after their items are set, so they apply those items in this
        // same pass.
        ViewDataBinding.executeBindingsOn(this.firstButton);
        ViewDataBinding.executeBindingsOn(this.secondButton);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them; 0x20 is part of every mask, so the next
            // pass re-reads all model properties.
            this.dirtyFlags = 0x20L;
        }
        this.firstButton.invalidateAll();
        this.secondButton.invalidateAll();
        requestRebind();
    }

    /**
     * Routes a change from each local id's listener to the handler that sets its bit; returning
     * true asks for a rebind, and unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStartLabel((ButtonBinding) object, fieldId);
            case 1 :
                return onChangeEndLabel((ButtonBinding) object, fieldId);
            case 2 :
                return onChangeTopItem((ButtonModel) object, fieldId);
            case 3 :
                return onChangeBottomItem((ButtonModel) object, fieldId);
            case 4 :
                return onChangeDetail((PhotoSourceOptions) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setModel((app.roomdetails.photos.PhotoSourceOptions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable PhotoSourceOptions Model) {
        // Registering on local id 4 makes later changes inside the model set 0x10 through
        // onChangeDetail.
        updateRegistration(4, Model);
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
