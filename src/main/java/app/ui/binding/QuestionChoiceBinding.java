/*
 * Binds a choice question model to a screen made of a recycler view of choices and an included
 * question header. Setting the model registers it for change events and sets flag 0x1, while
 * invalidateAll sets 0x4 and also invalidates the header. On the next pass executeBindings
 * snapshots and clears the flags. If either flag is set, it submits the model's choice list to the
 * recycler and hands the model to the header, and it always lets the header run its own pending
 * bindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ViewBindingAdapters;
import app.question.ChoiceQuestionModel;
import app.res.LayoutIds;

import java.util.List;

public class QuestionChoiceBinding extends RecyclerBinding3  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three bound views: the root, the recycler, and the header included at index 2 from the
        // question header layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"estimator_active_question_header"},
            new int[] {2},
            new int[] {LayoutIds.ESTIMATOR_ACTIVE_QUESTION_HEADER});
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout mRoot;

    public QuestionChoiceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private QuestionChoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, 0 for the choice model and 1 for the header binding, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[1]
            , (TwoLabelImageBinding) bindings[2]
            );
        this.list.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Makes the header a child binding, so its pending state is checked and executed from this
        // binding.
        setContainedBinding(this.header);
        setRootTag(root);
        // The dirty-flag field starts with every bit set, and this call narrows it to 0x4 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted; any other id returns false and leaves the
        // binding untouched.
        if (2 == variableId) {
            setChoiceList((ChoiceQuestionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

        public void setChoiceList(ChoiceQuestionModel ChoiceList) {
            updateRegistration(0, ChoiceList);
         this.model = ChoiceList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChoiceList((ChoiceQuestionModel) object, fieldId);
            case 1 :
                return onChangeSectionViewModel((TwoLabelImageBinding) object, fieldId);
            default:
        }
        return false;
    }

    private boolean onChangeChoiceList(ChoiceQuestionModel object, int fieldId) {
        switch (fieldId) {
            case 0: {
synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSectionViewModel(TwoLabelImageBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
                return true;
            }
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
        ChoiceQuestionModel choiceList = this.model;
        List choiceListHeader = null;
        // Mask 0x5 is the model flag plus the invalidate-all flag, so a header change (0x2) alone
        // skips this block. A null model leaves the list null, and that null is still submitted to
        // the recycler.
        if (((dirtyFlags & 0x5L) != 0) && (choiceList != null)) {
         // read choiceList.getChoiceList()
            choiceListHeader = choiceList.getChoiceList();
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapters.submitRecyclerItems(this.list, choiceListHeader);
            this.header.setViewModel(choiceList);
        }
        // Runs the header's own pending bindings on every pass, including one triggered only by a
        // header change that set 0x2.
        ViewDataBinding.executeBindingsOn(this.header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): choiceList
        flag 1 (0x2L): header
        flag 2 (0x4L): null
    flag mapping end*/
}
