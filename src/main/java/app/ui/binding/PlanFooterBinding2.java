/*
 * Binds a ProjectButtons object to a footer linear layout that contains three included button
 * layouts, each with its own binding. The footer object and its cancel, delete and confirm button
 * models each have an observable slot and a dirty bit. executeBindings reads again only the
 * changed models, passes each one to an included binding, and then runs the included bindings in
 * the same pass. The footer's elevation is set once per full refresh from a dimension resource,
 * and invalidation and pending checks are passed on to the three included bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindings;
import app.button.ButtonModel;
import app.projectlist.ProjectButtons;
import app.res.DimenRes;
import app.res.LayoutIds;

public class PlanFooterBinding2 extends ContentBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Index 0, the footer layout, contains three copies of planFooterButton, whose bindings
        // fill indices 1 to 3; no views are located by id.
        sIncludes.setIncludes(0,
             new String[]{"plan_footer_button", "plan_footer_button", "plan_footer_button"},
             new int[]{1, 2, 3},
             new int[]{LayoutIds.planFooterButton, LayoutIds.planFooterButton, LayoutIds.planFooterButton});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mFooterLayout;
    @NonNull
    private final ViewModelBaseBinding mFirstButton;
    @NonNull
    private final ViewModelBaseBinding mSecondButton;
    @NonNull
    private final ViewModelBaseBinding mThirdButton;

    public PlanFooterBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlanFooterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots are used: 0 the cancel button, 1 the footer, 2 the delete button
        // and 3 the confirm button. The superclass receives no views.
        super(bindingComponent, root, 4
            );
        this.mFooterLayout = (android.widget.LinearLayout) bindings[0];
        this.mFooterLayout.setTag(null);
        this.mFirstButton = (ViewModelBaseBinding) bindings[1];
        // Each included binding is registered as contained, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.mFirstButton);
        this.mSecondButton = (ViewModelBaseBinding) bindings[2];
        setContainedBinding(this.mSecondButton);
        this.mThirdButton = (ViewModelBaseBinding) bindings[3];
        setContainedBinding(this.mThirdButton);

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
        // Pending work in any included button counts as pending for the footer.
        if (mFirstButton.hasPendingBindings()) {
            return true;
        }
        if (mSecondButton.hasPendingBindings()) {
            return true;
        }
        if (mThirdButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ProjectButtons viewModel) {
        // Slot 1 watches the footer; whole-object changes set bit 0x2.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (2 == variableId) {
            setViewModel((ProjectButtons) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit, and the included bindings are invalidated in turn,
                // so they rebind completely too.
                mDirtyFlags = 0x10L;
        }
        mFirstButton.invalidateAll();
        mSecondButton.invalidateAll();
        mThirdButton.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes change events by slot to the handler that sets that slot's bit; any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstButton((ButtonModel) object, fieldId);
            case 1 :
                return onChangeFooter((ProjectButtons) object, fieldId);
            case 2 :
                return onChangeSecondButton((ButtonModel) object, fieldId);
            case 3 :
                return onChangeThirdButton((ButtonModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstButton(ButtonModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(ProjectButtons ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondButton(ButtonModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdButton(ButtonModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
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
        ButtonModel mthirdButton = null;
        ButtonModel mfirstButton = null;
        ProjectButtons footer = this.viewModel;
        ButtonModel mfooterCancelButton = null;

        // Each inner mask joins one button's bit with 0x2 (the footer) and 0x10 (full refresh):
        // cancel uses 0x13, delete 0x16 and confirm 0x1a.
        if ((dirtyFlags & 0x1fL) != 0) {

                if ((dirtyFlags & 0x13L) != 0) {
                    if (footer != null) {
                        // read footer.cancelButton
                        mfooterCancelButton = footer.getCancelButton();
                    }
            updateRegistration(0, 
                mfooterCancelButton);
                }

                // The delete button model is held in mfirstButton and is later given to
                // mSecondButton.
                if ((dirtyFlags & 0x16L) != 0) {
                    if (footer != null) {
                        // read footer.deleteButton
                        mfirstButton = footer.getDeleteButton();
                    }
            updateRegistration(2, 
                mfirstButton);
                }

                if ((dirtyFlags & 0x1aL) != 0) {
                    if (footer != null) {
                        // read footer.confirmButton
                        mthirdButton = footer.getConfirmButton();
                    }
            updateRegistration(3, 
                mthirdButton);
                }
        }
        // Only a full refresh applies the elevation; getDimension resolves footerElevation to
        // pixels for the current display.
        if ((dirtyFlags & 0x10L) != 0) {
            View view = this.mFooterLayout;
            ViewBindings.bindElevation(view, view.getResources().getDimension(DimenRes.footerElevation));
        }
        // The models go to the included bindings as follows: confirm to mFirstButton, delete to
        // mSecondButton and cancel to mThirdButton. For example, a change event on the confirm
        // model sets 0x8, which matches 0x1a but not 0x13 or 0x16, so only mFirstButton gets a new
        // model.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mFirstButton.setViewModel(mthirdButton);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.mSecondButton.setViewModel(mfirstButton);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.mThirdButton.setViewModel(mfooterCancelButton);
        }
        // Runs the included bindings right after their models are set, so the buttons reflect them
        // within this pass.
        ViewDataBinding.executeBindingsOn(this.mFirstButton);
        ViewDataBinding.executeBindingsOn(this.mSecondButton);
        ViewDataBinding.executeBindingsOn(this.mThirdButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): footer.cancelButton
        flag 1 (0x2L): footer
        flag 2 (0x4L): footer.deleteButton
        flag 3 (0x8L): footer.confirmButton
        flag 4 (0x10L): null
    flag mapping end*/
}
