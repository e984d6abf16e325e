/*
 * Binds a debug screen's six observable parts onto a panel: two buttons, two text views, a toolbar
 * view and an included picker layout. setViewModel stores the screen and marks bit 0x40.
 * executeBindings registers each sub-object, so a change to any of them comes back through
 * onFieldChange as its own bit in mDirtyFlags. executeBindings then snapshots those bits and
 * reapplies only the views whose masks match. Every mask also carries 0x40 and the full-rebind bit
 * 0x100, so a new screen or invalidateAll refreshes every view. The included picker binding is
 * invalidated, polled and executed alongside this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.debug.DebugPanelScreen;
import app.content.ToolbarModel;
import app.list.DropdownModel;
import app.res.AppResourceIds;
import app.binding2.BindingAdapters;
import app.binding2.TextBindingAdapters;
import app.button.ButtonModel;
import app.text2.TextItem;

import com.solvodex.app.common.ToolbarView;

public class ButtonPanelBinding extends ToolbarContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        // Ten views are mapped. The picker include sits inside the view at binding index 2 and
        // takes index 9, which the constructor hands to the base class as the header include.
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(2
            , new String[] {"list_picker_view"}
            , new int[] {9}
            , new int[] {AppResourceIds.listPickerView});
        // No views are located by id, so each view is found through its binding index alone.
        VIEW_IDS = null;
    }
    /**
     * Bits 0x1 to 0x20 stand for the six sub-objects in slots 0 to 5, 0x40 for the screen, 0x80
     * for the include and 0x100 for a full rebind. The value starts as all ones, but the
     * constructor's invalidateAll replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final ConstraintLayout mRootLayout;
    @Nullable
    private final ConstraintLayout mFooter;
    @Nullable
    private final LinearLayout mButtonRow;
    @Nullable
    private final Button mPrimaryButton;
    @Nullable
    private final Button mSecondaryButton;

    public ButtonPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }
    private ButtonPanelBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Eight is the number of observable slots, matching local field ids 0 to 7 in
        // onFieldChange. The views the base class owns are picked out of the bindings array by
        // index.
        super(bindingComponent, root, 8
                , (ConstraintLayout) bindings[7], (CardItemBinding3) bindings[9], (TextView) bindings[5], (TextView) bindings[4], (ToolbarView) bindings[1]);
        // Clearing each tag removes the marker the mapping used to find the view.
        // setContainedBinding attaches the include, so its rebinds are driven through this
        // binding.
        this.rootLayout.setTag(null);
        setContainedBinding(headerInclude);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mButtonRow = (LinearLayout) bindings[2];
        this.mButtonRow.setTag(null);
        this.mFooter = (ConstraintLayout) bindings[3];
        this.mFooter.setTag(null);
        this.mPrimaryButton = (Button) bindings[6];
        this.mPrimaryButton.setTag(null);
        this.mSecondaryButton = (Button) bindings[8];
        this.mSecondaryButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.toolbar.setTag(null);
        // invalidateAll must come after every view field is assigned, because it touches
        // headerInclude and requests a rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending when any local bit is set or when the included picker binding has work
        // of its own. The lock guards mDirtyFlags against concurrent change callbacks.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them under the lock means a change that arrives while views
        // are being updated sets a fresh bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DebugPanelScreen ViewModel = this.toolbarModel;
        ButtonModel viewModelShareFirebaseTokenButton;
        TextItem viewModelFirebaseTokenLabel;
        DropdownModel viewModelEnvironmentPicker;
        ButtonModel viewModelCrashButton;
        ToolbarModel viewModelToolbar;
        TextItem viewModelFirebaseTokenTitle;

        // 0x17f covers every bit except the include's 0x80, and each inner mask is one sub-object
        // bit plus 0x40 and 0x100. For example, a change on the crash button object sets only 0x8.
        // Only the 0x148 branch then fetches its model, and only mSecondaryButton is rebound
        // below.
        if ((dirtyFlags & 0x17fL) != 0) {
                if ((dirtyFlags & 0x141L) != 0) {
                    // With a null screen every part resolves to null, and that null is passed on
                    // to the view update as is.
                    if (ViewModel != null) {
                        viewModelShareFirebaseTokenButton = ViewModel.getShareFirebaseTokenButton();
                    } else {
                        viewModelShareFirebaseTokenButton = null;
                    }
                    // Registering under slot 0 routes later changes on this button object to
                    // onFieldChange case 0. Registering null drops any listener left on an earlier
                    // object.
                    updateRegistration(0, viewModelShareFirebaseTokenButton);
                } else {
                    viewModelShareFirebaseTokenButton = null;
                }
                if ((dirtyFlags & 0x142L) != 0) {
                    if (ViewModel != null) {
                        viewModelFirebaseTokenLabel = ViewModel.getFirebaseTokenLabel();
                    } else {
                        viewModelFirebaseTokenLabel = null;
                    }
                    updateRegistration(1, viewModelFirebaseTokenLabel);
                } else {
                    viewModelFirebaseTokenLabel = null;
                }
                if ((dirtyFlags & 0x144L) != 0) {
                    if (ViewModel != null) {
                        viewModelEnvironmentPicker = ViewModel.getEnvironmentPicker();
                    } else {
                        viewModelEnvironmentPicker = null;
                    }
                    updateRegistration(2, viewModelEnvironmentPicker);
                } else {
                    viewModelEnvironmentPicker = null;
                }
                if ((dirtyFlags & 0x148L) != 0) {
                    if (ViewModel != null) {
                        viewModelCrashButton = ViewModel.getCrashButton();
                    } else {
                        viewModelCrashButton = null;
                    }
                    updateRegistration(3, viewModelCrashButton);
                } else {
                    viewModelCrashButton = null;
                }
                if ((dirtyFlags & 0x150L) != 0) {
                    if (ViewModel != null) {
                        viewModelToolbar = ViewModel.getToolbar();
                    } else {
                        viewModelToolbar = null;
                    }
                    updateRegistration(4, viewModelToolbar);
                } else {
                    viewModelToolbar = null;
                }
                if ((dirtyFlags & 0x160L) != 0) {
                    if (ViewModel != null) {
                        viewModelFirebaseTokenTitle = ViewModel.getFirebaseTokenTitle();
                    } else {
                        viewModelFirebaseTokenTitle = null;
                    }
                    updateRegistration(5, viewModelFirebaseTokenTitle);
                } else {
                    viewModelFirebaseTokenTitle = null;
                }
        } else {
            // With no relevant bit set all locals stay null. They are never applied, because each
            // view update below is guarded by the same mask that fetched it.
            viewModelFirebaseTokenTitle = null;
            viewModelShareFirebaseTokenButton = null;
            viewModelFirebaseTokenLabel = null;
            viewModelEnvironmentPicker = null;
            viewModelToolbar = null;
            viewModelCrashButton = null;
        }
        // elevation is constant, so it is only applied on a full rebind
        if ((dirtyFlags & 0x100L) != 0) {
            BindingAdapters.bindElevationDp(this.rootLayout, 4.0F);
            BindingAdapters.bindElevationDp(this.mFooter, 4.0F);
        }
        // Each view update repeats the mask of its source, so a view is touched only when its own
        // sub-object, the screen or the full-rebind bit changed.
        if ((dirtyFlags & 0x144L) != 0) {
            this.headerInclude.setItem(viewModelEnvironmentPicker);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextBindingAdapters.bindTextState(this.mPrimaryButton, viewModelShareFirebaseTokenButton);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            TextBindingAdapters.bindTextState(this.mSecondaryButton, viewModelCrashButton);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            TextBindingAdapters.bindTextModel(this.titleText, viewModelFirebaseTokenLabel);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            TextBindingAdapters.bindTextModel(this.subtitleText, viewModelFirebaseTokenTitle);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            this.toolbar.setViewModel(viewModelToolbar);
        }
        // The include is executed last, so it renders the item just set on it and also flushes any
        // pending work of its own.
        ViewDataBinding.executeBindingsOn(this.headerInclude);
    }


    /**
     * Assigning 0x100 instead of OR-ing is enough, because every mask contains it. The include is
     * invalidated too before the rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        headerInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Maps each registration slot to the handler that sets that slot's bit. An unknown slot
     * returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle0((ButtonModel) object, fieldId);
            case 1 :
                return onChangeCaption1((TextItem) object, fieldId);
            case 2 :
                return onChangeList2((DropdownModel) object, fieldId);
            case 3 :
                return onChangeItem3((ButtonModel) object, fieldId);
            case 4 :
                return onChangeToolbar4((ToolbarModel) object, fieldId);
            case 5 :
                return onChangeSubtitle5((TextItem) object, fieldId);
            case 6 :
                return onChangeViewModel((DebugPanelScreen) object, fieldId);
            case 7 :
                return onChangeIncluded7((CardItemBinding3) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to field id 0; any other id returns false and leaves the flags
     * unchanged. Returning true lets the base class schedule a rebind.
     */
    private boolean onChangeTitle0(ButtonModel Title0, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCaption1(TextItem Caption1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeList2(DropdownModel List2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem3(ButtonModel Item3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar4(ToolbarModel Toolbar4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle5(TextItem Subtitle5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(DebugPanelScreen ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncluded7(CardItemBinding3 Included7, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Variable id 2 is the only one this layout accepts. Any other id returns false to show it was
     * not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (2 == variableId) {
                setViewModel((DebugPanelScreen) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * The screen is registered in slot 6 before it is stored, so its own whole-object changes also
     * set 0x40. Since every inner mask contains 0x40, a new screen refetches all six parts.
     */
    @Override
    public void setViewModel(@Nullable DebugPanelScreen ViewModel) {
        updateRegistration(6, ViewModel);
        this.toolbarModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

}
