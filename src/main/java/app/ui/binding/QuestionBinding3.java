/*
 * Binds a QuestionChoiceModel to a layout holding a RecyclerView of choices and an included header
 * binding. Setting the question, or a change notification from it, sets bit 0x1. executeBindings
 * then reads the choice list, submits it to the RecyclerView, passes the same question to the
 * header binding, and runs the header's pending bindings in the same pass. A full invalidation
 * (0x4) cascades into the header.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ViewBindingAdapters;
import app.question.QuestionChoiceModel;
import app.res.LayoutIds;

import java.util.List;

public class QuestionBinding3 extends QuestionSectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Layout index 0 includes the question header layout at binding slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[] {"estimator_active_question_header"}
            , new int[] {2}
            , new int[] {LayoutIds.estimator_active_question_header});
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mConstraintLayout;

    public QuestionBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 root, 1 recycler view, 2 header binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private QuestionBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[1]
            , (TwoLabelImageBinding) bindings[2]
            );
        this.recyclerView.setTag(null);
        this.mConstraintLayout = (ConstraintLayout) bindings[0];
        this.mConstraintLayout.setTag(null);
        // Records this binding as the parent of the included header binding.
        setContainedBinding(this.section);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The header is invalidated too, so a full rebind also rewrites it.
        section.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (section.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable id 2 is routed to setQuestion; other ids return false.
            if (2 == variableId) {
                setQuestion((QuestionChoiceModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setQuestion(@Nullable QuestionChoiceModel Question) {
        // Local field 0 observes the question, replacing any earlier registration.
        updateRegistration(0, Question);
        this.mQuestionViewModel = Question;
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
                return onChangeQuestion((QuestionChoiceModel) object, fieldId);
            case 1 :
                return onChangeQuestionHeader((TwoLabelImageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuestion(QuestionChoiceModel Question, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuestionHeader(TwoLabelImageBinding QuestionHeader, int fieldId) {
        // Header notifications set 0x2, which is outside the 0x5 mask, so they do not make this
        // binding read the question again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        QuestionChoiceModel Question = mQuestionViewModel;
        List questionChoiceList = null;

        // 0x5 is the question bit or full invalidation; with a null question the list stays null,
        // is submitted as null, and the header receives null too.
        if ((dirtyFlags & 0x5L) != 0) {



                if (Question != null) {
                    // read Question.choiceList
                    questionChoiceList = Question.getChoiceList();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindingAdapters.submitRecyclerItems(this.recyclerView, questionChoiceList);
            this.section.setViewModel(Question);
        }
        // Runs the header's pending bindings on every pass, even when nothing in this binding was
        // dirty.
        executeBindingsOn(section);
    }
}
