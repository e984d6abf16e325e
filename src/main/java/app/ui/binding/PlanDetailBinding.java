/*
 * Binds a ProfessionSelection to a footer that holds a title and three included rounded-button
 * layouts, each with its own binding. The selection object, its title and its three button models
 * each have an observable slot and a dirty bit. executeBindings reads the affected values again,
 * hands each button model to its included binding through setViewModel, and then runs the included
 * bindings' pending work in the same pass. Invalidation and pending checks are passed on to the
 * three included bindings, so the parent and its children refresh together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingDispatcher;
import app.button.ButtonModel;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.text2.TextItem;
import app.ui3.ProfessionSelection;

public class PlanDetailBinding extends ListFooterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Of the seven mapped entries, three are filled by included layouts: the view at index 2
        // contains three copies of commonRoundedCornerButton, whose bindings land at indices 3, 4
        // and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2,
             new String[]{"common_rounded_corner_button", "common_rounded_corner_button", "common_rounded_corner_button"},
             new int[]{3, 4, 5},
             new int[]{LayoutIds.commonRoundedCornerButton, LayoutIds.commonRoundedCornerButton, LayoutIds.commonRoundedCornerButton});
        sViewsWithIds = new SparseIntArray();
        // The divider is located by its view id and placed at index 6.
        sViewsWithIds.put(ViewIds.divider, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mFooterLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public PlanDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven entries are mapped: 0 the footer layout, 1 the title text, 2 the inner constraint
        // layout, 3 to 5 the included button bindings and 6 the divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PlanDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight observable slots are used, matching the eight cases in onFieldChange.
        super(bindingComponent, root, 8
            , (android.view.View) bindings[6]
            , (SingleItemBinding) bindings[5]
            , (SingleItemBinding) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (SingleItemBinding) bindings[4]
            );
        // Each included binding is registered as contained, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.tertiaryButton);
        setContainedBinding(this.secondaryButton);
        this.titleText.setTag(null);
        setContainedBinding(this.primaryButton);
        this.mFooterLayout = (android.widget.LinearLayout) bindings[0];
        this.mFooterLayout.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mRootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in any included button also counts as pending here, because this
        // binding runs their bindings in its own executeBindings.
        if (this.secondaryButton.hasPendingBindings()) {
            return true;
        }
        if (this.primaryButton.hasPendingBindings()) {
            return true;
        }
        if (this.tertiaryButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ProfessionSelection viewModel) {
        // Slot 4 watches the selection; its whole-object change sets bit 0x10.
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (2 == variableId) {
            setViewModel((ProfessionSelection) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full refresh uses bit 0x100, the ninth bit, because bits 0 to 7 are taken by the
                // eight slots.
                mDirtyFlags = 0x100L;
        }
        // The included bindings are invalidated too, so their own views are fully rebound on the
        // next pass.
        this.secondaryButton.invalidateAll();
        this.primaryButton.invalidateAll();
        this.tertiaryButton.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each change event by slot to its handler, which sets that slot's bit; an unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBackButton((SingleItemBinding) object, fieldId);
            case 1 :
                return onChangeSecondButton((SingleItemBinding) object, fieldId);
            case 2 :
                return onChangeFirstButtonModel((ButtonModel) object, fieldId);
            case 3 :
                return onChangeFirstButton((SingleItemBinding) object, fieldId);
            case 4 :
                return onChangePlan((ProfessionSelection) object, fieldId);
            case 5 :
                return onChangeTitle((TextItem) object, fieldId);
            case 6 :
                return onChangeSecondButtonModel((ButtonModel) object, fieldId);
            case 7 :
                return onChangeThirdButtonModel((ButtonModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBackButton(SingleItemBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondButton(SingleItemBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstButtonModel(ButtonModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstButton(SingleItemBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlan(ProfessionSelection ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(TextItem ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondButtonModel(ButtonModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdButtonModel(ButtonModel ViewModel, int fieldId) {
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
            mDirtyFlags = 0;
        }
        ButtonModel mthirdButtonModel = null;
        ButtonModel mfirstButtonModel = null;
        ButtonModel msecondButtonModel = null;
        TextItem mtitle = null;
        ProfessionSelection plan = this.viewModel;

        // Mask 0x1f4 covers the selection, the title, the three button models and full refresh.
        // Bits 0x1, 0x2 and 0x8 are not in it, so on their own they cause no reads here, only the
        // run of the child bindings at the end.
        if ((dirtyFlags & 0x1f4L) != 0) {

            // For the installer button the mask is 0x114 = 0x4 | 0x10 | 0x100, and its model goes
            // to primaryButton below.
            if ((dirtyFlags & 0x114L) != 0) {
                if (plan != null) {
                    // read plan.installerButton
                    mfirstButtonModel = plan.getInstallerButton();
                }
                updateRegistration(2, 
                    mfirstButtonModel);
            }

            // The title uses mask 0x130, and slot 5 is moved to the current title object.
            if ((dirtyFlags & 0x130L) != 0) {
                if (plan != null) {
                    // read plan.title
                    mtitle = plan.getTitle();
                }
                updateRegistration(5, 
                    mtitle);
            }

            // For example, a change event on the do-it-yourselfer button model sets 0x40. That
            // matches 0x150 but not 0x114, 0x130 or 0x190, so only secondaryButton receives a new
            // model.
            if ((dirtyFlags & 0x150L) != 0) {
                if (plan != null) {
                    // read plan.doItYourselferButton
                    msecondButtonModel = plan.getDoItYourselferButton();
                }
                updateRegistration(6, 
                    msecondButtonModel);
            }

            // The contractor button model uses mask 0x190 and goes to tertiaryButton.
            if ((dirtyFlags & 0x190L) != 0) {
                if (plan != null) {
                    // read plan.contractorButton
                    mthirdButtonModel = plan.getContractorButton();
                }
                updateRegistration(7, 
                    mthirdButtonModel);
            }
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.tertiaryButton.setViewModel(mthirdButtonModel);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            this.secondaryButton.setViewModel(msecondButtonModel);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            BindingDispatcher.bindTextModel(this.titleText, mtitle);
        }
        if ((dirtyFlags & 0x114L) != 0) {
            this.primaryButton.setViewModel(mfirstButtonModel);
        }
        // Runs the included bindings right after their view models are set, so the buttons pick up
        // the new models within this same pass.
        ViewDataBinding.executeBindingsOn(this.secondaryButton);
        ViewDataBinding.executeBindingsOn(this.primaryButton);
        ViewDataBinding.executeBindingsOn(this.tertiaryButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backButton
        flag 1 (0x2L): secondButton
        flag 2 (0x4L): plan.installerButton
        flag 3 (0x8L): firstButton
        flag 4 (0x10L): plan
        flag 5 (0x20L): plan.title
        flag 6 (0x40L): plan.doItYourselferButton
        flag 7 (0x80L): plan.contractorButton
        flag 8 (0x100L): null
    flag mapping end*/
}
