/*
 * Binds a question model to a layout made of a recycler list and an included header, using data
 * binding's dirty-bit scheme. Setters and change callbacks only set bits under the object's lock
 * and request a rebind. executeBindings later takes and clears the bits, submits the question's
 * choice list, hands the model to the included binding and runs that binding's own pending work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ViewBindingAdapters;
import app.question.QuestionModel;
import app.res.LayoutIds;

import java.util.List;

public class ChoiceListBinding extends ListStateBinding
{

    /**
     * The root view at index 0 holds one included layout, found by the tag name below, and its
     * binding is placed in slot 2 of the mapped array.
     */
    private static final IncludedLayouts sIncludes =
            new IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;

    static {
        final String[] s0 = new String[1];
        final int[] s1 = new int[1];
        final int[] s2 = new int[1];
        s0[0] = "estimator_active_question_header";
        s1[0] = 2;
        s2[0] = LayoutIds.estimatorActiveQuestionHeader;
        sIncludes.setIncludes(0, s0, s1, s2);
        sViewsWithIds = null;
    }

    // one bit per observed field, 0x4 for invalidateAll
    private long mDirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    public ChoiceListBinding(DataBindingComponent bindingComponent,
                             View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    /**
     * Handles local field 1 and marks bit 0x2. That bit lies outside the 0x5 mask in
     * executeBindings, so it makes hasPendingBindings true without rebinding the list.
     */
    private boolean onChangeHeader(TwoLabelImageBinding header, int fieldId)
    {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeQuestion(QuestionModel question, int fieldId)
    {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registering on field 0 before storing the model means later property changes inside the new
     * question reach onChangeQuestion. The 0x1 bit then makes the next pass re-read the choice
     * list.
     */
    public void setQuestion(QuestionModel question)
    {
        updateRegistration(0, question);

        this.mModel = question;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        // Taking and clearing the bits in one locked step means changes that arrive during binding
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionModel ModelCast = this.mModel;
        List itemsModel = null;

        // Mask 0x5 joins the question bit 0x1 and the invalidateAll bit 0x4. With a null question,
        // itemsModel stays null and that null is what gets submitted to the list.
        if ((dirtyFlags & 0x5L) != 0) {
            if (ModelCast != null) {
                itemsModel = ModelCast.getChoiceList();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapters.submitRecyclerItems(this.list, itemsModel);
            this.includedState.setViewModel(ModelCast);
        }
        executeBindingsOn(includedState);
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        includedState.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId) {
            case 0:
                return onChangeQuestion((QuestionModel) object, fieldId);
            case 1:
                return onChangeHeader((TwoLabelImageBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean handledResult = false;
        if (2 == variableId) {
            setQuestion((QuestionModel) variable);
            handledResult = true;
        }
        return handledResult;
    }
    /**
     * Slot 0 is the root layout, slot 1 the list and slot 2 the included header binding. Tags are
     * cleared after lookup, and the header is set as a contained binding of this one before the
     * first invalidation.
     */
    private ChoiceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (RecyclerView) bindings[1]
                , (TwoLabelImageBinding) bindings[2]
        );
        this.list.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.includedState);
        setRootTag(root);
        invalidateAll();
    }
}
