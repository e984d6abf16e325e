/*
 * Binds an EditClientInformationViewModel to a toolbar view and to four included text-field
 * layouts inside a linear layout. The screen model, the four items and the toolbar model it
 * returns are observed as local fields, and each of their notifications sets a bit in dirtyFlags.
 * executeBindings re-reads only the changed getters and hands each item to its included binding
 * through setItem. It then runs all four included bindings in the same pass. invalidateAll and
 * hasPendingBindings also reach into the included bindings, so a refresh or a pending check covers
 * the whole tree.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.form.TextFieldLabelBase;
import app.form.TextFieldLabelItem;
import app.content.ToolbarModel;
import app.res.AppResourceIds;
import clientinfo.EditClientInformationViewModel;

import com.solvodex.app.common.ToolbarView;

public class TextFieldsToolbarBinding extends ProjectsToolbarBaseBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final LinearLayout contentLayout;
    /**
     * Bits: 1 is the getFiltersItem object, 2 getAddItem, 4 getSummaryItem, 8 the toolbar model
     * and 128 the screen model. 512 is the getListLabel object and 1024 a full refresh. Bits 16,
     * 32, 64 and 256 come from local fields 4, 5, 6 and 8.
     */
    private long dirtyFlags = -1L;

    public TextFieldsToolbarBinding(DataBindingComponent bindingComponent,
                                    View root) {
        // The 7 slots hold the root layout at 0, the toolbar at 1, the content layout at 2 and, as
        // INCLUDES lays out, the four included bindings at 3 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    private TextFieldsToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 local fields are ids 0 to 9 of onFieldChange. The included bindings are taken
        // from slots 5, 6, 3 and 4, in that order.
        super(bindingComponent, root, 10
                , (FieldBindingBase) bindings[5]
                , (TextBinding) bindings[6]
                , (FieldBindingBase) bindings[3]
                , (FieldBindingBase) bindings[4]
                , (ToolbarView) bindings[1]
        );
        // setContainedBinding makes this binding the container of each included one, so their
        // rebind requests go through this binding.
        this.setContainedBinding(includedFilters);
        this.setContainedBinding(includedList);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.setContainedBinding(includedAdd);
        this.setContainedBinding(includedSummary);
        this.toolbar.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        // The four text field layouts are included into the content layout at index 2
        INCLUDES.setIncludes(2,
                new String[]{"common_labeled_single_line_textfield", "common_labeled_single_line_textfield", "common_labeled_single_line_textfield", "common_labeled_multi_line_textfield"},
                new int[]{3, 4, 5, 6},
                new int[]{AppResourceIds.common_labeled_single_line_textfield, app.res.AppResourceIds.common_labeled_single_line_textfield, app.res.AppResourceIds.common_labeled_single_line_textfield,
                        app.res.AppResourceIds.common_labeled_multi_line_textfield});
        VIEW_IDS = null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Copying and clearing under the lock keeps any notification from this pass for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TextFieldLabelItem fieldFiveValue = null;
        TextFieldLabelItem fieldThreeValue = null;
        TextFieldLabelItem fieldOneValue = null;
        ToolbarModel toolbarValue = null;
        EditClientInformationViewModel screenModelValue = this.viewModel;
        TextFieldLabelBase fieldFourLabelValue = null;
        // 1679 is 1024 + 512 + 128 + 15, and each inner mask is 1024 + 128 plus one source bit.
        // For example, a getListLabel notification sets 512, which matches only 1664, so just the
        // list label is re-read and passed to includedList.
        if ((dirtyFlags & 1679L) != 0L) {
            if ((dirtyFlags & 1153L) != 0L) {
                if (screenModelValue != null) {
                    fieldFiveValue = screenModelValue.getFiltersItem();
                }
                // Listener 0 follows the current getFiltersItem object. Ids 1, 2, 3 and 9 below do
                // the same for the add item, the summary item, the toolbar model and the list
                // label.
                this.updateRegistration(0, fieldFiveValue);
            }

            if ((dirtyFlags & 1154L) != 0L) {
                if (screenModelValue != null) {
                    fieldThreeValue = screenModelValue.getAddItem();
                }
                this.updateRegistration(1, fieldThreeValue);
            }

            if ((dirtyFlags & 1156L) != 0L) {
                if (screenModelValue != null) {
                    fieldOneValue = screenModelValue.getSummaryItem();
                }
                this.updateRegistration(2, fieldOneValue);
            }

            if ((dirtyFlags & 1160L) != 0L) {
                if (screenModelValue != null) {
                    toolbarValue = screenModelValue.getToolbar();
                }
                this.updateRegistration(3, toolbarValue);
            }

            if ((dirtyFlags & 1664L) != 0L) {
                if (screenModelValue != null) {
                    fieldFourLabelValue = screenModelValue.getListLabel();
                }
                this.updateRegistration(9, fieldFourLabelValue);
            }
        }

        if ((dirtyFlags & 1153L) != 0L) {
            this.includedFilters.setItem(fieldFiveValue);
        }

        if ((dirtyFlags & 1664L) != 0L) {
            this.includedList.setItem(fieldFourLabelValue);
        }

        if ((dirtyFlags & 1154L) != 0L) {
            this.includedAdd.setItem(fieldThreeValue);
        }

        if ((dirtyFlags & 1156L) != 0L) {
            this.includedSummary.setItem(fieldOneValue);
        }

        if ((dirtyFlags & 1160L) != 0L) {
            this.toolbar.setViewModel(toolbarValue);
        }

        // These calls run on every pass, whichever bits were set, so the included views show the
        // items they were just handed without waiting for a later frame.
        ViewDataBinding.executeBindingsOn(this.includedAdd);
        ViewDataBinding.executeBindingsOn(this.includedSummary);
        ViewDataBinding.executeBindingsOn(this.includedFilters);
        ViewDataBinding.executeBindingsOn(this.includedList);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1024L;
        }

        // A full refresh also invalidates each included binding, so their own views are rebound,
        // not only the items handed to them.
        this.includedAdd.invalidateAll();
        this.includedSummary.invalidateAll();
        this.includedFilters.invalidateAll();
        this.includedList.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock covers only this binding's flags. The included bindings are checked after
            // it is released, and the first one with pending work returns true.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.includedAdd.hasPendingBindings()) {
            return true;
        } else if (this.includedSummary.hasPendingBindings()) {
            return true;
        } else if (this.includedFilters.hasPendingBindings()) {
            return true;
        } else if (this.includedList.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 2 are the filters, add and summary items, 3 the toolbar model, and 4, 5 and
        // 6 FieldBindingBase objects. 7 is the screen model, 8 a TextBinding and 9 the list label.
        switch(localFieldId) {
            case 0:
                return this.onChangeFieldZero((TextFieldLabelItem)object, fieldId);
            case 1:
                return this.onChangeFieldTwo((TextFieldLabelItem)object, fieldId);
            case 2:
                return this.onChangeFieldFour((TextFieldLabelItem)object, fieldId);
            case 3:
                return this.onChangeFieldThreeLabel((ToolbarModel)object, fieldId);
            case 4:
                return this.onChangeFieldOne((FieldBindingBase)object, fieldId);
            case 5:
                return this.onChangeFieldFive((FieldBindingBase)object, fieldId);
            case 6:
                return this.onChangeFieldThree((FieldBindingBase)object, fieldId);
            case 7:
                return this.onChangeScreenModel((EditClientInformationViewModel)object, fieldId);
            case 8:
                return this.onChangeToolbarState((TextBinding)object, fieldId);
            case 9:
                return this.onChangeFieldNine((TextFieldLabelBase)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFieldZero(TextFieldLabelItem item, int fieldId) {
        // Only fieldId 0, a whole-object change, sets a bit; notifications for a single property
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeFieldTwo(TextFieldLabelItem item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeFieldFour(TextFieldLabelItem item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeFieldThreeLabel(ToolbarModel item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeFieldOne(FieldBindingBase item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bits 16, 32, 64 and 256 are in no mask of executeBindings, so they cause no
                // re-read there. They do keep hasPendingBindings true until the next pass clears
                // them.
                this.dirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeFieldFive(FieldBindingBase item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeFieldThree(FieldBindingBase item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeScreenModel(EditClientInformationViewModel screenModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeToolbarState(TextBinding toolbarState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeFieldNine(TextFieldLabelBase item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 512 is in mask 1664, so a change of the list label object rebinds only
                // includedList.
                this.dirtyFlags |= 512L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(EditClientInformationViewModel viewModel) {
        // The screen model is observed as local field 7 and announced as variable 2. Bit 128 is in
        // every mask, so all getters are re-read.
        this.updateRegistration(7, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 128L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is handled; any other id reports false without changing the binding.
        if (2 == variableId) {
            this.setViewModel((EditClientInformationViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
