/*
 * Keeps a toolbar, a title text and three included sub-layouts (two toggle sections and a labeled
 * text field) in step with a PlanOptionsView model. Notifications land in onFieldChange, which
 * sets one bit per source in mDirtyFlags. setModel sets bit 7 and invalidateAll sets bit 9, and
 * both bits are in every property mask. executeBindings takes and clears the flags under the lock,
 * then re-reads and re-registers only the properties whose masks match. It pushes those into the
 * views and included bindings, then flushes all three included bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvodex.app.common.ToolbarView;

import app.binding2.TextBindingAdapters;
import app.form.TextFieldLabelItem;
import app.ui3.DualButtonTitleView;
import app.planoptions.PlanOptionsView;
import app.res.AppResourceIds;
import app.text2.TextItem;
import app.content.ToolbarModel;

public class PlanOptionsBinding extends DetailBinding5  {

    /**
     * Null after the static block, so mapBindings gets no id-based slot entries.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Slot 2, the parent that the include table names for all three includes.
     */
    private final ConstraintLayout mboundView2;

    /**
     * mapBindings fills a 7-element array for slots 0 through 6, which the private constructor
     * casts by index.
     */
    public PlanOptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 9 local listener ids, matching cases 0 through 8 of onFieldChange, and the five views
     * and bindings the base stores. Slots 4 and 6 both hold toggle-section bindings.
     */
    private PlanOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (SectionBinding2) bindings[6]
            , (FieldBindingBase) bindings[5]
            , (TextView) bindings[3]
            , (ToolbarView) bindings[1]
            , (SectionBinding2) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.includedFirst);
        setContainedBinding(this.stateView);
        this.titleView.setTag(null);
        this.toolbar.setTag(null);
        setContainedBinding(this.includedSecond);
        // invalidateAll stays last because it calls into the three included binding fields, which
        // must already be assigned.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Must precede the static block, since static initializers run in textual order and
     * setIncludes is called on it there.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    static {
        // Index-aligned parallel arrays of names, slots 4 to 6 and resource ids. The
        // toggle-section layout appears twice, at slots 4 and 6.
        String[] include_0 = {
            "plan_options_toggle_section", "common_labeled_single_line_textfield",  "plan_options_toggle_section"};
        int[] include_1 = {
            4, 5, 6};
        int[] include_2 = new int[] {
            AppResourceIds.plan_options_toggle_section, AppResourceIds.common_labeled_single_line_textfield,  AppResourceIds.plan_options_toggle_section};
        // Slot 2, the inner ConstraintLayout, is the parent of these includes.
        sIncludes.setIncludes(2, include_0, include_1, include_2);
        sViewsWithIds = null;
    }
    /**
     * Overwrites the flags with 0x200 (bit 9), which is in every property mask, so the next pass
     * re-reads all five model properties and invalidates the three included bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        includedSecond.invalidateAll();
        stateView.invalidateAll();
        includedFirst.invalidateAll();
        requestRebind();
    }
    /**
     * Returns true at the first dirty bit of its own or the first included binding with pending
     * work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedSecond.hasPendingBindings()) {
            return true;
        }
        if (stateView.hasPendingBindings()) {
            return true;
        }
        if (includedFirst.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Only variable id 2 is accepted; other ids return false, and a wrong-typed value throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setModel((PlanOptionsView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the model under local id 7 and sets 0x80. Every property mask contains 0x80, so
     * the next pass re-reads all five properties, or binds null to each when the model is null.
     */
    @Override
    public void setModel(PlanOptionsView Model) {
        updateRegistration(7, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Case k sets bit 1 << k; for example, case 8 sets 0x100. Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSectionViewModel((DualButtonTitleView) object, fieldId);
            case 1 :
                return onChangeToolbar((ToolbarModel) object, fieldId);
            case 2 :
                return onChangeTitle((TextItem) object, fieldId);
            case 3 :
                return onChangeToggleSectionFirst((SectionBinding2) object, fieldId);
            case 4 :
                return onChangeToggleSectionSecond((SectionBinding2) object, fieldId);
            case 5 :
                return onChangeRoomName((TextFieldLabelItem) object, fieldId);
            case 6 :
                return onChangeLabeledTextField((FieldBindingBase) object, fieldId);
            case 7 :
                return onChangeViewModel((PlanOptionsView) object, fieldId);
            case 8 :
                return onChangeSecondarySectionViewModel((DualButtonTitleView) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the bit; any other property id returns false.
     */
    private boolean onChangeSectionViewModel(DualButtonTitleView SectionViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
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
    private boolean onChangeTitle(TextItem Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 3, 4 and 6 come from included bindings and lie outside the 0x3a7 read mask, so on their
     * own they only lead to the child flushes.
     */
    private boolean onChangeToggleSectionFirst(SectionBinding2 ToggleSectionFirst, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToggleSectionSecond(SectionBinding2 ToggleSectionSecond, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRoomName(TextFieldLabelItem RoomName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabeledTextField(FieldBindingBase LabeledTextField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(PlanOptionsView ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondarySectionViewModel(DualButtonTitleView SecondarySectionViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears flags under the lock so concurrent notifications wait for the next pass.
     * For example, the unit toggle section notifying with fieldId 0 sets 0x100. 0x100 & 0x3a7 is
     * non-zero, and of the read masks only 0x380 (0x200 + 0x100 + 0x80) matches, so only
     * getUnitToggleSection is re-read, re-registered under id 8 and passed to includedSecond.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DualButtonTitleView sectionViewModel = null;
        ToolbarModel toolbarModel = null;
        TextItem title = null;
        PlanOptionsView model = mModel;
        TextFieldLabelItem roomName = null;
        DualButtonTitleView secondarySectionViewModel = null;
        if ((dirtyFlags & 0x3a7L) != 0) {
            // 0x281 is bit 0 plus bit 7 for the model and bit 9 for invalidate-all.
            if ((dirtyFlags & 0x281L) != 0) {
                    if (model != null) {
                        // read model.applicationTypeToggleSection
                        sectionViewModel = model.getApplicationTypeToggleSection();
                    }
                // Replaces whatever object was watched at id 0, so later whole-object changes of
                // this section arrive at case 0.
                updateRegistration(0, sectionViewModel);
            }
            if ((dirtyFlags & 0x282L) != 0) {
                    if (model != null) {
                        // read model.toolbar
                        toolbarModel = model.getToolbar();
                    }
                updateRegistration(1, toolbarModel);
            }
            if ((dirtyFlags & 0x284L) != 0) {
                    if (model != null) {
                        // read model.title
                        title = model.getTitle();
                    }
                updateRegistration(2, title);
            }
            if ((dirtyFlags & 0x2a0L) != 0) {
                    if (model != null) {
                        // read model.roomName
                        roomName = model.getRoomName();
                    }
                updateRegistration(5, roomName);
            }
            if ((dirtyFlags & 0x380L) != 0) {
                    if (model != null) {
                        // read model.unitToggleSection
                        secondarySectionViewModel = model.getUnitToggleSection();
                    }
                updateRegistration(8, secondarySectionViewModel);
            }
        }
        // Setters use the same masks as the reads, so only values read in this pass are pushed.
        if ((dirtyFlags & 0x281L) != 0) {
            this.includedFirst.setContent(sectionViewModel);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            this.stateView.setItem(roomName);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            TextBindingAdapters.bindTextModel(this.titleView, title);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            this.toolbar.setViewModel(toolbarModel);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            this.includedSecond.setContent(secondarySectionViewModel);
        }
        // All three included bindings are flushed every pass, even when no setter above ran.
        ViewDataBinding.executeBindingsOn(this.includedSecond);
        ViewDataBinding.executeBindingsOn(this.stateView);
        ViewDataBinding.executeBindingsOn(this.includedFirst);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.applicationTypeToggleSection
        flag 1 (0x2L): model.toolbar
        flag 2 (0x4L): model.title
        flag 3 (0x8L): ToggleSectionFirst
        flag 4 (0x10L): ToggleSectionSecond
        flag 5 (0x20L): model.roomName
        flag 6 (0x40L): LabeledTextField
        flag 7 (0x80L): model
        flag 8 (0x100L): model.unitToggleSection
    flag mapping end*/
}
