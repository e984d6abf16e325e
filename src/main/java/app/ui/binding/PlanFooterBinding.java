/*
 * Binds a card holding four included footer-button layouts to an ActionButtonsView model. setItem
 * registers the model. executeBindings reads its four ButtonModel objects, registers each one,
 * passes buttons 1 to 4 to the first to fourth cell bindings, and then runs those child bindings
 * in the same pass. Each registered object sets its own bit in dirtyFlags, so a change to one
 * button refreshes only its own cell. A full invalidation also reapplies the card elevation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding2.ViewBindings;
import app.button.ButtonModel;
import floorplan.edit.ActionButtonsView;
import app.res.DimenRes;
import app.res.LayoutIds;

public class PlanFooterBinding extends QuadCellBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Reserves six binding slots. setIncludes places the four plan_footer_button layouts
        // inside slot 1, the ConstraintLayout, and stores their bindings in slots 2 to 5.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(1,
            new String[] {"plan_footer_button", "plan_footer_button", "plan_footer_button", "plan_footer_button"},
            new int[] {2, 3, 4, 5},
            new int[] {LayoutIds.plan_footer_button, LayoutIds.plan_footer_button, LayoutIds.plan_footer_button, LayoutIds.plan_footer_button});
        VIEWS_WITH_IDS = null;
    }
    /**
     * Bits 0x1, 0x4, 0x10 and 0x40 track buttons 3, 4, 1 and 2, 0x80 tracks the view model, and
     * 0x200 marks a full invalidation. Starting at -1 sets every bit until the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1;
    private final CardView cardView;
    private final ConstraintLayout rootLayout;
    public PlanFooterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }
    private PlanFooterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 9 matches the nine cases in onFieldChange; the four included bindings
        // are passed in slot order.
        super(bindingComponent, root, 9
            , (ViewModelBaseBinding) bindings[2]
            , (ViewModelBaseBinding) bindings[3]
            , (ViewModelBaseBinding) bindings[4]
            , (ViewModelBaseBinding) bindings[5]
            );
        // Attaching each cell makes it part of this binding, so the cell's rebind requests are
        // routed to this parent.
        this.setContainedBinding(firstCell);
        this.setContainedBinding(secondCell);
        this.setContainedBinding(thirdCell);
        this.setContainedBinding(fourthCell);
        // Slot 0 is the card at the root, and slot 1 is the layout that holds the included cells.
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any cell also counts, since the cells are executed from this binding's
        // pass.
        if(firstCell.hasPendingBindings()) return true;
        if(secondCell.hasPendingBindings()) return true;
        if(thirdCell.hasPendingBindings()) return true;
        if(fourthCell.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x200 is kept. Every mask in executeBindings contains it, so the next pass
            // rebinds all cells and the elevation.
            dirtyFlags = 512L;
        }
        // Cells keep their own dirty state, so they are invalidated directly and redraw fully when
        // executed at the end of the next pass.
        this.firstCell.invalidateAll();
        this.secondCell.invalidateAll();
        this.thirdCell.invalidateAll();
        this.fourthCell.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int i) {
        // Even local ids 0, 2, 4 and 6 are the button models registered in executeBindings, and id
        // 7 is the view model from setItem.
        switch (localFieldId) {
            case 0 :
                return onChangeButtonA((ButtonModel) obj, i);
            case 1 :
                return onChangeFooterB((ViewModelBaseBinding) obj, i);
            case 2 :
                return onChangeButtonC((ButtonModel) obj, i);
            case 3 :
                return onChangeFooterC((ViewModelBaseBinding) obj, i);
            case 4 :
                return onChangeButtonE((ButtonModel) obj, i);
            case 5 :
                return onChangeFooterF((ViewModelBaseBinding) obj, i);
            case 6 :
                return onChangeButtonG((ButtonModel) obj, i);
            case 7 :
                return onChangeViewModel((ActionButtonsView) obj, i);
            case 8 :
                return onChangeFooterH((ViewModelBaseBinding) obj, i);
        }
        return false;
    }
    private boolean onChangeButtonA(ButtonModel ButtonModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterB(ViewModelBaseBinding FooterButtonBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonC(ButtonModel ButtonModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterC(ViewModelBaseBinding FooterButtonBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonE(ButtonModel ButtonModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterF(ViewModelBaseBinding FooterButtonBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonG(ButtonModel ButtonModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ActionButtonsView ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterH(ViewModelBaseBinding FooterButtonBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ButtonModel viewModelButton3 = null;
        ActionButtonsView viewModel = item;
        ButtonModel viewModelButton1 = null;
        ButtonModel viewModelButton4 = null;
        ButtonModel viewModelButton2 = null;

        // 0x2d5 is the union of the four button masks, so the model is read only when some button
        // or the whole binding needs rebinding.
        if ((dirtyFlags & 0x2d5L) != 0) {


            // Mask 0x281 combines button 3's bit, the view-model bit and the full-invalidation
            // bit. Replacing the model (0x80) re-reads all four buttons, while a change on button
            // 3 alone (0x1) re-reads just that one.
            if((dirtyFlags & 0x281L) != 0) {
                if (viewModel != null) {
                    viewModelButton3 = viewModel.getActionButton3();
                }
                // Re-registering moves the listener to the current button object, or drops it when
                // the model is null.
                updateRegistration(0, viewModelButton3);
            }
            if((dirtyFlags & 0x284L) != 0) {
                if (viewModel != null) {
                    viewModelButton4 = viewModel.getActionButton4();
                }
                updateRegistration(2, viewModelButton4);
            }
            if((dirtyFlags & 0x290L) != 0) {
                if (viewModel != null) {
                    viewModelButton1 = viewModel.getActionButton1();
                }
                updateRegistration(4, viewModelButton1);
            }
            if((dirtyFlags & 0x2c0L) != 0) {
                if (viewModel != null) {
                    viewModelButton2 = viewModel.getActionButton2();
                }
                updateRegistration(6, viewModelButton2);
            }
        }
        // Buttons reach the cells out of field order: field 4 feeds the first cell, field 6 the
        // second, field 0 the third and field 2 the fourth.
        if ((dirtyFlags & 0x290L) != 0) {
            this.firstCell.setViewModel(viewModelButton1);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            this.secondCell.setViewModel(viewModelButton2);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            this.thirdCell.setViewModel(viewModelButton3);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            this.fourthCell.setViewModel(viewModelButton4);
        }
        // Elevation does not depend on the model, so it is applied only on a full invalidation,
        // such as the first bind.
        if((dirtyFlags & 0x200L) != 0) {
            ViewBindings.bindElevation(this.cardView, this.cardView.getResources().getDimension(DimenRes.card_elevation));
        }
        // Runs each cell's pending bindings now, so the button models just pushed appear within
        // this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.firstCell);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.secondCell);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.thirdCell);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.fourthCell);
    }
    @Override
    public void setItem(ActionButtonsView Item) {
        // Registers field 7 for the new model so its changes set bit 0x80 and re-read all four
        // buttons.
        updateRegistration(7, Item);
        item = Item;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        int itemVariableId = 2;
        boolean variableSet = true;
        // Only variable id 2 is accepted; other ids return false. The cast throws
        // ClassCastException for a value that is not an ActionButtonsView, while null clears the
        // model.
        if (itemVariableId == variableId) {
            setItem((ActionButtonsView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
