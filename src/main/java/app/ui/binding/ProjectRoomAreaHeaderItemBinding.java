/*
 * Binds a heating-area summary onto a header row with four copies of the same included item
 * layout, one each for the tiled, heated, shower heated and thermostat cable length items.
 * setSummaryModel stores the summary and sets bit 0x4. executeBindings fetches each item,
 * registers it so its changes set its own bit, and passes it to its include. It also derives one
 * hidden state from the shower and thermostat items, which toggles two views and the root's bottom
 * padding. invalidateAll, hasPendingBindings and executeBindings each also cover all four
 * includes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.heating.area.AreaItem;
import app.heating.area.HeatingAreas;
import app.layout.ViewPaddingUtils;
import app.res.AppResourceIds;
import app.res.DimenRes;
import app.res.ViewIds;
import app.binding2.BindingAdapters;

public class ProjectRoomAreaHeaderItemBinding extends SummaryBarrierBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        // Nine views are bound. The four includes hang directly under the root at binding indexes
        // 3 to 6, in the order mHeader0 to mHeader3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(0
            , new String[] {"project_room_area_header_item", "project_room_area_header_item", "project_room_area_header_item", "project_room_area_header_item"}
            , new int[] {3, 4, 5, 6}
            , new int[] {AppResourceIds.projectRoomAreaHeaderItem, AppResourceIds.projectRoomAreaHeaderItem, AppResourceIds.projectRoomAreaHeaderItem, AppResourceIds.projectRoomAreaHeaderItem});
        // These two views carry no binding tag and are located by id into indexes 7 and 8.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ViewIds.thirdView, 7);
        VIEW_IDS.put(ViewIds.barrier, 8);
    }
    /**
     * 0x1 is the thermostat item (slot 0), 0x2 the shower item (slot 1), 0x4 the summary (slot 2),
     * 0x8 the heated item (slot 3), 0x10 the tiled item (slot 4) and 0x20 a full rebind. Bits 0x40
     * to 0x200 are only set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final ConstraintLayout mRootLayout;
    @Nullable
    private final ImageTextBindingBase mHeader0;
    @Nullable
    private final ImageTextBindingBase mHeader1;
    @Nullable
    private final ImageTextBindingBase mHeader2;
    @Nullable
    private final ImageTextBindingBase mHeader3;

    public ProjectRoomAreaHeaderItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
    }
    private ProjectRoomAreaHeaderItemBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Five observable slots, matching the cases handled in onFieldChange.
        super(bindingComponent, root, 5
                , (View) bindings[2], (Barrier) bindings[8], (View) bindings[1], (View) bindings[7]);
        this.firstView.setTag(null);
        this.secondView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mHeader0 = (ImageTextBindingBase) bindings[3];
        setContainedBinding(mHeader0);
        this.mHeader1 = (ImageTextBindingBase) bindings[4];
        setContainedBinding(mHeader1);
        this.mHeader2 = (ImageTextBindingBase) bindings[5];
        setContainedBinding(mHeader2);
        this.mHeader3 = (ImageTextBindingBase) bindings[6];
        setContainedBinding(mHeader3);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Pending when any local bit is set or when any of the four includes has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (mHeader0.hasPendingBindings()) {
            return true;
        }
        if (mHeader1.hasPendingBindings()) {
            return true;
        }
        if (mHeader2.hasPendingBindings()) {
            return true;
        }
        if (mHeader3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeatingAreas viewModel = this.summaryModel;
        boolean isHeaderHidden = false;
        AreaItem summaryModelThermostatCableLength;
        AreaItem summaryModelShowerHeatedAreaInfo;
        boolean summaryModelShowerHeatedAreaInfoIsHeaderHidden;
        AreaItem summaryModelHeatedAreaInfo;
        AreaItem summaryModelTiledAreaInfo;

        // 0x3f is every persistent bit, and each fetch mask is its item bit plus 0x4 and 0x20. The
        // exception is 0x27, which also carries the thermostat bit 0x1, because the hidden state
        // below depends on both the shower and thermostat items.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    summaryModelThermostatCableLength = viewModel.getThermostatCableLength();
                } else {
                    summaryModelThermostatCableLength = null;
                }
                updateRegistration(0, summaryModelThermostatCableLength);
            } else {
                summaryModelThermostatCableLength = null;
            }
            if ((dirtyFlags & 0x27L) != 0) {
                if (viewModel != null) {
                    summaryModelShowerHeatedAreaInfo = viewModel.getShowerHeatedAreaInfo();
                } else {
                    summaryModelShowerHeatedAreaInfo = null;
                }
                updateRegistration(1, summaryModelShowerHeatedAreaInfo);
                // safeUnbox turns a null item or a null flag into false, so a missing shower item
                // counts as visible.
                summaryModelShowerHeatedAreaInfoIsHeaderHidden = ViewDataBinding.safeUnbox(
                        summaryModelShowerHeatedAreaInfo != null ? summaryModelShowerHeatedAreaInfo.isHidden() : null);
                if ((dirtyFlags & 0x27L) != 0) {
                    // The branch is recorded on the local copy: 0x200 when the shower item is
                    // hidden, 0x100 when it is visible. Only 0x100 is read later, to decide
                    // whether the thermostat item must be checked.
                    if (summaryModelShowerHeatedAreaInfoIsHeaderHidden) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            } else {
                summaryModelShowerHeatedAreaInfoIsHeaderHidden = false;
                summaryModelShowerHeatedAreaInfo = null;
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                if (viewModel != null) {
                    summaryModelHeatedAreaInfo = viewModel.getHeatedAreaInfo();
                } else {
                    summaryModelHeatedAreaInfo = null;
                }
                updateRegistration(3, summaryModelHeatedAreaInfo);
            } else {
                summaryModelHeatedAreaInfo = null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    summaryModelTiledAreaInfo = viewModel.getTiledAreaInfo();
                } else {
                    summaryModelTiledAreaInfo = null;
                }
                updateRegistration(4, summaryModelTiledAreaInfo);
            } else {
                summaryModelTiledAreaInfo = null;
            }
        }
        else {
            summaryModelShowerHeatedAreaInfoIsHeaderHidden = false;
            summaryModelThermostatCableLength = null;
            summaryModelShowerHeatedAreaInfo = null;
            summaryModelHeatedAreaInfo = null;
            summaryModelTiledAreaInfo = null;
        }
        boolean summaryModelThermostatCableLengthIsHeaderHidden;
        // the thermostat cable item is only checked while the shower area item is visible
        if ((dirtyFlags & 0x100L) != 0) {
            if (viewModel != null) {
                // The thermostat item is read again because the 0x25 fetch may not have run. For
                // example, a shower-only change sets 0x2, which misses 0x25 but hits 0x27. With a
                // null summary the earlier value is kept.
                summaryModelThermostatCableLength = viewModel.getThermostatCableLength();
            }
            updateRegistration(0, summaryModelThermostatCableLength);
            summaryModelThermostatCableLengthIsHeaderHidden = ViewDataBinding.safeUnbox(
                    summaryModelThermostatCableLength != null ? summaryModelThermostatCableLength.isHidden() : null);
        } else {
            summaryModelThermostatCableLengthIsHeaderHidden = false;
        }
        // Zero padding is the default and is kept when the header is hidden.
        float headerPaddingGetDimension = 0.0F;
        if ((dirtyFlags & 0x27L) != 0) {
            // the header is hidden when either item is hidden
            if (summaryModelShowerHeatedAreaInfoIsHeaderHidden) {
                summaryModelThermostatCableLengthIsHeaderHidden = true;
            }

            if ((dirtyFlags & 0x27L) != 0) {
                if (summaryModelThermostatCableLengthIsHeaderHidden) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // For example, a visible shower item with a hidden thermostat item gives hidden true
            // and zero padding. With both visible, hidden is false and the headerPadding dimension
            // comes from the root's resources. A hidden shower item skips the thermostat check and
            // hides the header.
            if (!summaryModelThermostatCableLengthIsHeaderHidden) {
                headerPaddingGetDimension = this.mRootLayout.getResources().getDimension(DimenRes.headerPadding);
            }
            isHeaderHidden = summaryModelThermostatCableLengthIsHeaderHidden;
        }
        // Both views and the padding are updated together under 0x27, so they always show the same
        // hidden state.
        if ((dirtyFlags & 0x27L) != 0) {
            BindingAdapters.bindHidden(this.firstView, isHeaderHidden);
            BindingAdapters.bindHidden(this.secondView, isHeaderHidden);
            ViewPaddingUtils.setBottomPadding(this.mRootLayout, headerPaddingGetDimension);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.mHeader0.setItemModel(summaryModelTiledAreaInfo);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            this.mHeader1.setItemModel(summaryModelHeatedAreaInfo);
        }
        // The mask 0x26 leaves out the thermostat bit, because only the shower item itself is
        // passed to this include.
        if ((dirtyFlags & 0x26L) != 0) {
            this.mHeader2.setItemModel(summaryModelShowerHeatedAreaInfo);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.mHeader3.setItemModel(summaryModelThermostatCableLength);
        }
        // All four includes run on every pass, so their own pending changes are flushed even when
        // this binding had none.
        ViewDataBinding.executeBindingsOn(this.mHeader0);
        ViewDataBinding.executeBindingsOn(this.mHeader1);
        ViewDataBinding.executeBindingsOn(this.mHeader2);
        ViewDataBinding.executeBindingsOn(this.mHeader3);
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set, because it is part of every mask. Each include
                // is invalidated before the rebind is scheduled.
                mDirtyFlags = 0x20L;
        }
        mHeader0.invalidateAll();
        mHeader1.invalidateAll();
        mHeader2.invalidateAll();
        mHeader3.invalidateAll();
        requestRebind();
    }

    /**
     * Each slot dispatches to the handler that sets its bit. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRoomItem0((AreaItem) object, fieldId);
            case 1 :
                return onChangeRoomItem1((AreaItem) object, fieldId);
            case 2 :
                return onChangeViewModel((HeatingAreas) object, fieldId);
            case 3 :
                return onChangeRoomItem3((AreaItem) object, fieldId);
            case 4 :
                return onChangeRoomItem4((AreaItem) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the item's bit; other ids return false without touching the flags.
     */
    private boolean onChangeRoomItem0(AreaItem RoomItem0, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRoomItem1(AreaItem RoomItem1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(HeatingAreas ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRoomItem3(AreaItem RoomItem3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRoomItem4(AreaItem RoomItem4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only variable id 2 is accepted; it is routed to setSummaryModel.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (2 == variableId) {
                setSummaryModel((HeatingAreas) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Slot 2 is registered before the summary is stored, so its own changes also set 0x4. Every
     * fetch mask contains 0x4, so a new summary refetches all four items and recomputes the hidden
     * state.
     */
    @Override
    public void setSummaryModel(@Nullable HeatingAreas ViewModel) {
        updateRegistration(2, ViewModel);
        this.summaryModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

}
