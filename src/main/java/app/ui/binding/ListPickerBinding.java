/*
 * Binds a picker screen onto a header layout. The screen's add-button model drives titleText, its
 * title drives subtitleText, and its picker model is handed to an included list picker layout.
 * setHeaderModel stores the screen and sets bit 0x4. The three sub-objects are registered during
 * executeBindings, so their changes come back as bits 0x1, 0x8 and 0x10, while invalidateAll sets
 * 0x20. executeBindings snapshots the bits, updates only the views whose masks match, then runs
 * the include.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.list.DropdownModel;
import app.picker.PickerScreen;
import app.res.AppResourceIds;
import app.binding2.TextBindingAdapters;
import app.button.ButtonModel;
import app.text2.TextItem;

public class ListPickerBinding extends HeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        // Four views are bound. The picker include sits directly under the root at index 0 and
        // takes binding index 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0
            , new String[] {"list_picker_view"}
            , new int[] {3}
            , new int[] {AppResourceIds.listPickerView});
        VIEW_IDS = null;
    }
    /**
     * 0x1 is the add button (slot 0), 0x2 the include (slot 1), 0x4 the screen (slot 2), 0x8 the
     * title (slot 3), 0x10 the picker (slot 4) and 0x20 a full rebind. The constructor's
     * invalidateAll replaces the initial all-ones value.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final ConstraintLayout mRootLayout;

    public ListPickerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }
    private ListPickerBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Five observable slots, matching the cases handled in onFieldChange.
        super(bindingComponent, root, 5
                , (CardItemBinding3) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setContainedBinding(headerInclude);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending when any local bit is set or when the include has pending bindings of its own.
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
        // Snapshot and clear under the lock, so changes that arrive mid-pass set new bits instead
        // of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PickerScreen ViewModel = this.headerModel;
        // Unlike the other locals, this one starts as null and is not reset in the else branch. It
        // is only read under mask 0x34, where the fetch branch has already run.
        DropdownModel viewModelList = null;
        ButtonModel viewModelHeader;
        TextItem viewModelCaption;

        // 0x3d is every bit except the include's 0x2. For example, a title change sets 0x8, which
        // matches only 0x2c, so only subtitleText is rebound.
        if ((dirtyFlags & 0x3dL) != 0) {
                if ((dirtyFlags & 0x25L) != 0) {
                    if (ViewModel != null) {
                        viewModelHeader = ViewModel.getAddButton();
                    } else {
                        viewModelHeader = null;
                    }
                    updateRegistration(0, viewModelHeader);
                } else {
                    viewModelHeader = null;
                }
                if ((dirtyFlags & 0x2cL) != 0) {
                    if (ViewModel != null) {
                        viewModelCaption = ViewModel.getTitle();
                    } else {
                        viewModelCaption = null;
                    }
                    updateRegistration(3, viewModelCaption);
                } else {
                    viewModelCaption = null;
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    // A null screen leaves the picker null, and registering null in slot 4 drops
                    // any listener on a previous picker model.
                    if (ViewModel != null) {
                        viewModelList = ViewModel.getPicker();
                    }
                    updateRegistration(4, viewModelList);
                }
        } else {
            viewModelHeader = null;
            viewModelCaption = null;
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.headerInclude.setItem(viewModelList);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // titleText takes the add-button model through the text-state adapter, while
            // subtitleText takes the title through the text-model adapter.
            TextBindingAdapters.bindTextState(this.titleText, viewModelHeader);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            TextBindingAdapters.bindTextModel(this.subtitleText, viewModelCaption);
        }
        // The include runs last, so it renders the picker model just set on it.
        ViewDataBinding.executeBindingsOn(this.headerInclude);
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set, because it is part of all three display masks.
                // The include is invalidated alongside.
                mDirtyFlags = 0x20L;
        }
        headerInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Each slot dispatches to the handler that sets its bit. Unknown slots return false, so no
     * rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((ButtonModel) object, fieldId);
            case 1 :
                return onChangeIncludedBinding((CardItemBinding3) object, fieldId);
            case 2 :
                return onChangeViewModel((PickerScreen) object, fieldId);
            case 3 :
                return onChangeCaption((TextItem) object, fieldId);
            case 4 :
                return onChangeList((DropdownModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the add-button bit; other ids are ignored.
     */
    private boolean onChangeHeader(ButtonModel Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedBinding(CardItemBinding3 IncludedBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(PickerScreen ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCaption(TextItem Caption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeList(DropdownModel List, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only variable id 2 is accepted; it is routed to setHeaderModel.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (2 == variableId) {
                setHeaderModel((PickerScreen) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Slot 2 is registered first, so the new screen's own changes also set 0x4. Because 0x4 is in
     * every display mask, a new screen refetches all three parts.
     */
    @Override
    public void setHeaderModel(@Nullable PickerScreen ViewModel) {
        updateRegistration(2, ViewModel);
        this.headerModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

}
