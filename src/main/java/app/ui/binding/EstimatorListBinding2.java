/*
 * Binds an AnsweredQuestionModel to a list screen: the model's answers go into the RecyclerView,
 * and the same model is handed to the included header binding held as emptyView. setItem and
 * invalidateAll set a bit in mDirtyFlags and request a rebind; a whole-object change reported by
 * the model sets the same bit through onFieldChange. executeBindings takes and clears those bits
 * under the lock, and refreshes the list and header only when bit 0x1 or 0x4 is set. The included
 * binding keeps its own dirty state, so pending checks, invalidation and execution are each
 * forwarded to it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ViewBindingAdapters;
import app.question.AnsweredQuestionModel;
import app.res.LayoutIds;

import java.util.List;

public class EstimatorListBinding2 extends ListBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots. Slot 0 (the root) includes the header layout, whose binding lands
        // in slot 2 and is passed to the superclass as the LottieBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"estimator_answered_question_header"}, new int[]{2}, new int[]{LayoutIds.estimatorAnsweredQuestionHeader});
        sViewsWithIds = null;
    }

    private final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 marks the model, 0x2 the included binding and 0x4 a full rebind. The initial -1
     * (every bit set) is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public EstimatorListBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private EstimatorListBinding2(DataBindingComponent bindingComponent, View view,
                                 Object[] bindings) {
        // Slot 1 is the RecyclerView and slot 2 the included binding. The 2 is the local field
        // count, matching the two cases in onFieldChange.
        super(bindingComponent, view, 2
                , (RecyclerView) bindings[1]
                , (LottieBinding) bindings[2]
        );
        this.list.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.emptyView);
        setRootTag(view);
        // Called last, so the first binding pass runs with the views and the contained binding
        // already assigned.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are clear, but the included header may still have work queued.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: 0x4 on its own already passes the 0x5 test in
            // executeBindings, so bits set earlier add nothing.
            mDirtyFlags = 0x4L;
        }
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only field id 0 is acted on. Any other property id returns false and leaves the
                // flags untouched.
                return onItemChanged((AnsweredQuestionModel) object, fieldId);
            case 1 :
                return onListChanged((LottieBinding) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(AnsweredQuestionModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onListChanged(LottieBinding List, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is known here. Any other id returns false, so the caller can tell the
        // value was not applied.
        if (2 == variableId) {
            setItem((AnsweredQuestionModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(AnsweredQuestionModel Item) {
        // Registering under local field 0 routes later change notifications from this model into
        // onItemChanged. A new model replaces the earlier registration.
        this.updateRegistration(0, Item);
        this.model = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock. A change that arrives during
            // this pass therefore sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AnsweredQuestionModel model = this.model;
        List answers = null;
        // Mask 0x5 is the model bit plus the full-rebind bit. For example, flags of 0x2 alone skip
        // both blocks and only the included binding runs. A null model leaves answers null, and
        // that null is still submitted to the list and passed to the header.
        if ((dirtyFlags & 0x5L) != 0) {
            if (model != null) {
                // read item.answers
                answers = model.getAnswers();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapters.submitRecyclerItems(list, answers);
            this.emptyView.setQuestion(model);
        }
        // Runs regardless of the flags, so the header's own pending changes are applied on every
        // pass.
        ViewDataBinding.executeBindingsOn(this.emptyView);
    }
}
