/*
 * Binds a titled panel with two included button layouts to a ButtonRowView. The header text drives
 * the title, the hidden flag drives the whole root, and two item models are handed to the included
 * button bindings. The view model, both item models and the header text each own a registration
 * slot and a bit in mDirtyFlags; setViewModel or a field-change callback sets a bit and schedules
 * executeBindings, which re-reads only the affected getters. Both included bindings are contained
 * by this one: invalidateAll and hasPendingBindings pass through to them, and each pass ends by
 * running their bindings after their items are set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.res.LayoutIds;
import app.roomdetails.ButtonRowView;
import app.roomdetails.ListItemView;
import app.text2.TextItem;

public class RoomOptionBinding extends DualPanelBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Root at binding index 0; its visibility follows isHidden.
     */
    private final LinearLayout rootLayout;

    /**
     * Bits are 0x1 second item, 0x2 and 0x8 the included bindings, 0x4 first item, 0x10 view
     * model, 0x20 header text and 0x40 full refresh.
     */
    private long mDirtyFlags = -1;

    public RoomOptionBinding(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped: root at 0, title at 1 and the included buttons at 2 and 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 1; bit 0x2 lies in no read mask, so it only makes hasPendingBindings true.
     */
    private boolean onChangeFirstButton(IconLabelBinding view, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 is the view model itself; bit 0x10 is in every read mask.
     */
    private boolean onChangeHeader(ButtonRowView viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is the item from getButton.
     */
    private boolean onChangeSecondaryButton(ListItemView secondaryButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 is the item from getButton2.
     */
    private boolean onChangePrimaryButton(ListItemView primaryButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 is the header text.
     */
    private boolean onChangeTitle(TextItem title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 behaves like slot 1 and only marks pending work.
     */
    private boolean onChangeSecondButton(IconLabelBinding view, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here.
        if (leftButton.hasPendingBindings()) {
            return true;
        }
        if (rightButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so changes made during binding are kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean headerHidden;
        TextItem headerHeader;
        ButtonRowView viewModel = this.viewModel;
        ListItemView viewModelButton2;
        ListItemView viewModelButton;

        // 0x75 is every bit except the two included-binding bits, 0x2 and 0x8.
        if ((dirtyFlags & 0x75L) != 0) {
            // 0x51 means second item, view model or full refresh.
            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    viewModelButton2 = viewModel.getButton2();
                } else {
                    viewModelButton2 = null;
                }
                updateRegistration(0, viewModelButton2);
            } else {
                viewModelButton2 = null;
            }
            if ((dirtyFlags & 0x54L) != 0) {
                if (viewModel != null) {
                    viewModelButton = viewModel.getButton();
                } else {
                    viewModelButton = null;
                }
                updateRegistration(2, viewModelButton);
            } else {
                viewModelButton = null;
            }
            // 0x50 means view model or full refresh. A null view model or a null flag reads as
            // false, so the panel stays visible.
            headerHidden = (dirtyFlags & 0x50L) != 0
                    ? ViewDataBinding.safeUnbox(viewModel != null ? viewModel.isHidden() : null)
                    : false;
            // 0x70 means header text, view model or full refresh. Example: only the header text
            // changes, so flags are 0x20. The title is rebound, the buttons and visibility are
            // left alone, and both included bindings still run their own pass.
            if ((dirtyFlags & 0x70L) != 0) {
                headerHeader = viewModel != null ? viewModel.getHeader() : null;
                updateRegistration(5, headerHeader);
            } else {
                headerHeader = null;
            }
        } else {
            viewModelButton = null;
            viewModelButton2 = null;
            headerHeader = null;
            headerHidden = false;
        }
        // The item from getButton goes to leftButton, and the item from getButton2 goes to
        // rightButton below.
        if ((dirtyFlags & 0x54L) != 0) {
            this.leftButton.setItem(viewModelButton);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.rightButton.setItem(viewModelButton2);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            BindingDispatcher.bindTextModel(this.titleView, headerHeader);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            ViewBindings.bindHidden(this.rootLayout, headerHidden);
        }
        // Runs on every pass, after setItem, so items set in this pass reach the buttons' views
        // now.
        ViewDataBinding.executeBindingsOn(this.leftButton);
        ViewDataBinding.executeBindingsOn(this.rightButton);
    }

    @Override
    public void invalidateAll() {
        // 0x40 alone covers every mask; both included bindings are invalidated too.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        this.leftButton.invalidateAll();
        this.rightButton.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePrimaryButton((ListItemView) object, fieldId);
            case 1 :
                return onChangeFirstButton((IconLabelBinding) object, fieldId);
            case 2 :
                return onChangeSecondaryButton((ListItemView) object, fieldId);
            case 3 :
                return onChangeSecondButton((IconLabelBinding) object, fieldId);
            case 4 :
                return onChangeHeader((ButtonRowView) object, fieldId);
            case 5 :
                return onChangeTitle((TextItem) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((ButtonRowView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ButtonRowView viewModel) {
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    private RoomOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 6 observable slots, ids 0 to 5, though only four views are mapped.
        super(bindingComponent, root, 6
            , (IconLabelBinding) bindings[2]
            , (IconLabelBinding) bindings[3]
            , (TextView) bindings[1]
            );
        // Registers both buttons as contained, so their rebind requests go through this binding.
        this.setContainedBinding(leftButton);
        this.setContainedBinding(rightButton);
        this.titleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Only need to create the bindings object once.
    static {
        // Four binding indices. The root at index 0 includes the same button layout twice, with
        // bindings at indices 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        String[] itemNames = new String[2];
        int[] itemIds = new int[2];
        int[] itemLayouts = new int[2];

        itemNames[0] = "project_room_option_item_button";
        itemLayouts[0] = LayoutIds._project_room_option_item_button;
        itemNames[1] = "project_room_option_item_button";
        itemLayouts[1] = LayoutIds._project_room_option_item_button;
             itemIds[0] = 2;
             itemIds[1] = 3;
        sIncludes.setIncludes(0, itemNames, itemIds, itemLayouts);
        sViewsWithIds = null;
    }
}
