/*
 * Binds an account-details screen model to a layout holding a toolbar, three labeled text fields,
 * a checkbox item, a profession-selection item and a loading animation. setToolbarModel stores the
 * screen and observes it. executeBindings then reads the screen's toolbar, name, phone,
 * communications, profession and loading children, observes each under its own slot and hands each
 * one to a view or an included child binding. Each observed slot, plus the full rebind, has its
 * own bit in mDirtyFlags, so a change notice from one child rebinds only the views that depend on
 * it. Child bindings are invalidated, checked for pending work and executed together with this
 * one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.solvodex.app.common.ToolbarView;

import app.accountdetails.AccountDetailsScreen;
import app.form.TextFieldLabelItem;
import app.form.HiddenToggleItem;
import app.content.ToolbarModel;
import app.res.LayoutIds;
import app.ui3.CheckableItem;
import app.ui3.ProfessionSelection;
import app.binding2.VisibilityBindingAdapters;

public class AccountDetailsBinding extends ToolbarBinding2 {
    /**
     * Nine binding slots. The included layouts sit inside the view at index 2 and are assigned
     * indices 4 through 8, so mapBindings returns their child bindings at those positions.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray sViewsWithIds = null;
    static {
        String[] includedLayouts0 = {"common_labeled_single_line_textfield", "common_labeled_single_line_textfield", "common_labeled_single_line_textfield", "account_checkbox_item", "account_details_profession_selection"};
        int[] includedIds0 = {4, 5, 6, 7, 8};
        int[] includedTags0 = new int[]{LayoutIds.common_labeled_single_line_textfield, LayoutIds.common_labeled_single_line_textfield, LayoutIds.common_labeled_single_line_textfield, LayoutIds.account_checkbox_item, LayoutIds.account_details_profession_selection};
        sIncludes.setIncludes(2, includedLayouts0, includedIds0, includedTags0);
    }
    private final ConstraintLayout rootLayout;
        private final LinearLayout container;
    private final FieldBindingBase textFieldOne;
    private final FieldBindingBase textFieldTwo;
    private final FieldBindingBase textFieldThree;
    private final ListFooterBinding checkboxItem;
        private final LottieAnimationView loadingView;
    // one bit per observed object; the highest bit requests a full rebind
    private long mDirtyFlags = -1;
    public AccountDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each entry of the mapped array to its view or child binding; entries 7 and 1 go to the
     * superclass as its content container and toolbar. Each child binding is passed to
     * setContainedBinding so it is attached as a child of this binding, and the closing
     * invalidateAll schedules the first full bind.
     */
    private AccountDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (IconTextBaseBinding) bindings[7]
            , (ToolbarView) bindings[1]
            );
        setContainedBinding(this.contentContainer);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // mapBindings located these views by their tags, and the tags are cleared once the
        // references are held.
        this.rootLayout.setTag(null);
        this.container = (LinearLayout) bindings[2];
        this.container.setTag(null);
        this.textFieldOne = (FieldBindingBase) bindings[4];
        setContainedBinding(this.textFieldOne);
        this.textFieldTwo = (FieldBindingBase) bindings[5];
        setContainedBinding(this.textFieldTwo);
        this.textFieldThree = (FieldBindingBase) bindings[6];
        setContainedBinding(this.textFieldThree);
        this.checkboxItem = (ListFooterBinding) bindings[8];
        setContainedBinding(this.checkboxItem);
        this.loadingView = (LottieAnimationView) bindings[3];
        this.loadingView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Each onChange handler below sets the dirty bit for one registration slot when the notice
     * carries field id 0, then returns true so a rebind is requested. Any other field id returns
     * false and sets nothing. Here slot 7, the screen itself, maps to 0x80.
     */
    private boolean onChangeAccountViewModel(AccountDetailsScreen AccountViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataItem(CheckableItem DataItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFieldTwo(TextFieldLabelItem FieldTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFieldOne(TextFieldLabelItem FieldOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(HiddenToggleItem Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFieldThree(TextFieldLabelItem FieldThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckbox(ProfessionSelection ischeckboxChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarModel Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(IconTextBaseBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reports pending work if any of this binding's dirty bits are set, or else if any of the five
     * child bindings still has pending bindings; the first hit returns true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (textFieldOne.hasPendingBindings()) {
            return true;
        }
        if (textFieldTwo.hasPendingBindings()) {
            return true;
        }
        if (textFieldThree.hasPendingBindings()) {
            return true;
        }
        if (contentContainer.hasPendingBindings()) {
            return true;
        }
        if (checkboxItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * The flags are read and cleared together under the lock, so a change arriving during the pass
     * sets fresh bits for a later pass instead of being lost.
     */
    @Override protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountDetailsScreen viewModel = toolbarModel;
        Boolean hiddenFallback = null;
        boolean Hidden = false;
        ToolbarModel toolbarViewModel = null;
        TextFieldLabelItem lastName = null;
        CheckableItem acceptCommunications = null;
        TextFieldLabelItem firstName = null;
        TextFieldLabelItem phoneNumber = null;
        ProfessionSelection professionSelection = null;

        // 0x3fe covers every bit except 0x1. Each inner test combines the full-rebind bit 0x200,
        // the screen bit 0x80 and one child bit. For example, a toolbar change sets 0x2, which
        // matches 0x282 and no other mask, so only the toolbar is re-read and rebound.
        if ((dirtyFlags & 0x3feL) != 0) {
            if ((dirtyFlags & 0x282L) != 0) {
                    toolbarViewModel = ((viewModel) != (null)) ? viewModel.getToolbar() : null;
                // updateRegistration moves the observer in slot 1 to the newly read object, so
                // later notices from it set 0x2.
                updateRegistration(1, toolbarViewModel);
            }
            if ((dirtyFlags & 0x284L) != 0) {
                        lastName = ((viewModel) != (null)) ? viewModel.getLastName() : null;
                updateRegistration(2, lastName);
            }
            if ((dirtyFlags & 0x288L) != 0) {
                        acceptCommunications = ((viewModel) != (null)) ? viewModel.getAcceptCommunications() : null;
                updateRegistration(3, acceptCommunications);
            }
            if ((dirtyFlags & 0x290L) != 0) {
                        firstName = ((viewModel) != (null)) ? viewModel.getFirstName() : null;
                updateRegistration(4, firstName);
            }
            if ((dirtyFlags & 0x2a0L) != 0) {
                        phoneNumber = ((viewModel) != (null)) ? viewModel.getPhoneNumber() : null;
                updateRegistration(5, phoneNumber);
            }
            if ((dirtyFlags & 0x2c0L) != 0) {
                        professionSelection = ((viewModel) != (null)) ? viewModel.getProfessionSelection() : null;
                updateRegistration(6, professionSelection);
            }
            if ((dirtyFlags & 0x380L) != 0) {
                HiddenToggleItem loading;
                        loading = ((viewModel) != (null)) ? viewModel.getLoadingIndicator() : null;
                updateRegistration(8, loading);

                    // safeUnbox turns a null Boolean into false, so a missing loading item or a
                    // null screen passes false to bindHiddenAnimated.
                    Hidden = ViewDataBinding.safeUnbox(((loading) != (null)) ? loading.isHidden() : hiddenFallback);
            }
        }
        // Views are updated under the same masks used to read their values, so each setter runs
        // only when its value was re-read in this pass. A local left null by a skipped branch is
        // never pushed.
        if ((dirtyFlags & 0x288L) != 0) {
            this.contentContainer.setViewModel(acceptCommunications);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            this.textFieldOne.setItem(firstName);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            this.textFieldTwo.setItem(lastName);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            this.textFieldThree.setItem(phoneNumber);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            this.checkboxItem.setViewModel(professionSelection);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            VisibilityBindingAdapters.bindHiddenAnimated(this.loadingView, Hidden);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            this.toolbar.setViewModel(toolbarViewModel);
        }
        // The child bindings are executed right away, so their views reflect the values just set
        // within this pass instead of waiting for their own scheduled pass.
        ViewDataBinding.executeBindingsOn(this.textFieldOne);
        ViewDataBinding.executeBindingsOn(this.textFieldTwo);
        ViewDataBinding.executeBindingsOn(this.textFieldThree);
        ViewDataBinding.executeBindingsOn(this.contentContainer);
        ViewDataBinding.executeBindingsOn(this.checkboxItem);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        textFieldOne.invalidateAll();
        textFieldTwo.invalidateAll();
        textFieldThree.invalidateAll();
        contentContainer.invalidateAll();
        checkboxItem.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setToolbarModel((AccountDetailsScreen) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarModel(AccountDetailsScreen ToolbarModel) {
        updateRegistration(7, ToolbarModel);
        this.toolbarModel = ToolbarModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((IconTextBaseBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((ToolbarModel) object, fieldId);
            case 2 :
                return onChangeFieldOne((TextFieldLabelItem) object, fieldId);
            case 3 :
                return onChangeDataItem((CheckableItem) object, fieldId);
            case 4 :
                return onChangeFieldTwo((TextFieldLabelItem) object, fieldId);
            case 5 :
                return onChangeFieldThree((TextFieldLabelItem) object, fieldId);
            case 6 :
                return onChangeCheckbox((ProfessionSelection) object, fieldId);
            case 7 :
                return onChangeAccountViewModel((AccountDetailsScreen) object, fieldId);
            case 8 :
                return onChangeLoading((HiddenToggleItem) object, fieldId);
        }
        return false;
    }
}
