/*
 * Binds an OptionsView item to a LinearLayout root holding three included option rows, each a
 * DualPanelBinding. Each row gets one ButtonRowView read from the item: estimator options go to
 * firstButton, room options to secondButton and related content options to thirdButton. Listener
 * slots 0, 5 and 6 watch those row models, slot 1 watches the item, and bit 0x80 is the full
 * refresh. The rows are contained bindings, so pending checks, invalidation and each
 * executeBindings pass also reach all three rows, and one pass settles parent and children
 * together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import app.binding2.BindingAdapters;
import app.res.LayoutIds;
import app.roomdetails.ButtonRowView;
import app.roomdetails.OptionsView;

public class ProjectRoomOptionsBinding extends TripleButtonItemBinding {
    private static final IncludedLayouts INCLUDES = new IncludedLayouts(4);
    private static final SparseIntArray SPARSE_VIEWS = null;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        // The three option rows are included layouts at binding indexes 1 to 3 of the root.
        INCLUDES.setIncludes(0, new String[]{"project_room_option_item", "project_room_option_item", "project_room_option_item"}, new int[]{1, 2, 3}, new int[]{LayoutIds.projectRoomOptionItem, LayoutIds.projectRoomOptionItem, LayoutIds.projectRoomOptionItem});
    }

    public ProjectRoomOptionsBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 4, INCLUDES, SPARSE_VIEWS));
    }

    private ProjectRoomOptionsBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Local field count 7 gives slots 0 to 6 for onFieldChange. Each included row is then
        // registered with setContainedBinding so it is treated as part of this binding.
        super(component, view, 7, (DualPanelBinding) bindings[2], (DualPanelBinding) bindings[1], (DualPanelBinding) bindings[3]);
        this.setContainedBinding(this.firstButton);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setContainedBinding(this.secondButton);
        this.setContainedBinding(this.thirdButton);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean hasViewModel = false;
        synchronized (this) {
            hasViewModel = this.dirtyFlags != 0;
        }
        if (hasViewModel) {
            return true;
        }
        // A row can have pending changes of its own even when this binding has none, so each row
        // is asked too.
        if (this.secondButton.hasPendingBindings()) {
            return true;
        }
        if (this.firstButton.hasPendingBindings()) {
            return true;
        }
        if (this.thirdButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty = 0;
        ButtonRowView optionAViewModel = null;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OptionsView item = this.item;
        boolean viewHidden = false;
        ButtonRowView optionBViewModel = null;
        ButtonRowView optionCViewModel = null;
        // 0xe3 is the union of the bits that any block reads: 0x1, 0x2, 0x20, 0x40 and 0x80. For
        // example, a change reported by the estimator options comes through slot 5 as 0x20 and
        // matches only the 0xa2 block. That block rereads getEstimatorOptions, re-registers slot 5
        // and hands the object to firstButton, while the other rows keep their models.
        if ((0x00000000000000e3L & dirty) != 0) {
            if ((0x0000000000000083L & dirty) != 0) {
                if (item != null) {
                    optionAViewModel = item.getRoomOptions();
                }
                this.updateRegistration(0, optionAViewModel);
            }

            if ((0x0000000000000082L & dirty) != 0) {
                // A null item or a null hidden value unboxes to false, leaving the rows visible.
                viewHidden = safeUnbox(item != null ? item.isHidden() : null);
            }
            if ((0x00000000000000a2L & dirty) != 0) {
                if (item != null) {
                    optionBViewModel = item.getEstimatorOptions();
                }
                this.updateRegistration(5, optionBViewModel);
            }
            if ((0x00000000000000c2L & dirty) != 0) {
                if (item != null) {
                    optionCViewModel = item.getRelatedContentOptions();
                }
                this.updateRegistration(6, optionCViewModel);
            }
        }
        // Rows get their new models before the executeBindingsOn calls below, so those calls push
        // the fresh values into the row views in this same pass.
        if ((0x00000000000000a2L & dirty) != 0) {
            this.firstButton.setViewModel(optionBViewModel);
        }
        if ((0x0000000000000082L & dirty) != 0) {
            BindingAdapters.bindHidden(this.rootLayout, viewHidden);
        }
        if ((0x0000000000000083L & dirty) != 0) {
            this.secondButton.setViewModel(optionAViewModel);
        }
        if ((dirty & 0xc2L) != 0) {
            this.thirdButton.setViewModel(optionCViewModel);
        }
        // Runs each row's pending bindings now rather than waiting for a separate scheduled rebind
        // of that row.
        executeBindingsOn(this.secondButton);
        executeBindingsOn(this.firstButton);
        executeBindingsOn(this.thirdButton);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is 0x80, the bit every mask includes. The rows are invalidated as well, so their
            // own views are fully refreshed on the next pass.
            this.dirtyFlags = 128;
        }
        this.secondButton.invalidateAll();
        this.firstButton.invalidateAll();
        this.thirdButton.invalidateAll();
        this.requestRebind();
    }

    /**
     * Only field id 0 marks dirty. Bit 0x1 makes the 0x83 block reread the room options for
     * secondButton.
     */
    private boolean onChangeOptionA(ButtonRowView ratingViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeItem(OptionsView projectRoomItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelA(DualPanelBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelC(DualPanelBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelB(DualPanelBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 0x20 triggers the 0xa2 block, which rereads the estimator options for firstButton.
     */
    private boolean onChangeOptionB(ButtonRowView ratingViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 0x40 triggers the 0xc2 block, which rereads the related content options for thirdButton.
     */
    private boolean onChangeOptionC(ButtonRowView ratingViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeOptionA((ButtonRowView) object, fieldId);
            case 1 :
                return onChangeItem((OptionsView) object, fieldId);
            case 2 :
                return onChangeViewModelA((DualPanelBinding) object, fieldId);
            case 3 :
                return onChangeViewModelC((DualPanelBinding) object, fieldId);
            case 4 :
                return onChangeViewModelB((DualPanelBinding) object, fieldId);
            case 5 :
                return onChangeOptionB((ButtonRowView) object, fieldId);
            case 6 :
                return onChangeOptionC((ButtonRowView) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            this.setItem((OptionsView) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(OptionsView item) {
        this.updateRegistration(1, item);
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }
}
