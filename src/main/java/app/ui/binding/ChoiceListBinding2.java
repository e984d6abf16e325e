/*
 * Binds a screen showing an included header and a RecyclerView of choices driven by a
 * ChoiceListModel. setChoiceList registers the model, sets dirty bit 1 and requests a rebind.
 * executeBindings later takes and clears the bits under the lock. It pushes the model's choice
 * list into the RecyclerView and the model itself into the header binding, then runs the header's
 * own pending bindings. The bits are 1 for the model, 2 for local field 1 and 4 for a full
 * invalidation.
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
import app.question.ChoiceListModel;
import app.res.LayoutIds;

import java.util.List;

public class ChoiceListBinding2 extends RecyclerListBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three bound views. The view at index 0 contains one included layout, placed at
        // index 2, and no views are looked up by plain id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        String[] layouts = new String[]{"estimator_active_question_header"};
        int[] indexes = new int[]{2};
        int[] layoutIds = new int[]{LayoutIds.estimatorActiveQuestionHeader};
        includedLayouts.setIncludes(0, layouts, indexes, layoutIds);
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRoot;
    public ChoiceListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }
    /**
     * Only a change reported with property id 0 marks the binding dirty; any other id returns
     * false and is ignored. Bit 2 is outside mask 5, so it only makes hasPendingBindings report
     * true.
     */
    private boolean onChangeItemModel(TwoLabelImageBinding ItemModel, int d) {
        if (d == 0) {
            synchronized(this) {
                mDirtyFlags |= 2;

            }
            return true;
        }
        return false;
    }
    private boolean onChangeChoiceList(ChoiceListModel ChoiceListModel, int d) {
        if (d == 0) {
            synchronized(this) {
                mDirtyFlags |= 1;

            }
            return true;
        }
        return false;
    }
    public void setChoiceList(@Nullable ChoiceListModel model) {
        // Registers the new model as local field 0 and drops the listener on any previous model,
        // so whole-object changes on the new one reach onChangeChoiceList.
        updateRegistration(0, model);
        this.mChoiceListModel = model;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // Takes a snapshot and clears it under the lock, so a change arriving during the pass sets
        // fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List choiceListChoiceList = null;
        ChoiceListModel choiceList = this.mChoiceListModel;

        // Mask 5 is bits 1 and 4: a new or changed model, or invalidateAll. With a null model the
        // list stays null, and null is what the RecyclerView receives.
        if ((dirtyFlags & 5) != 0) {
            if (choiceList != null) {
                choiceListChoiceList = choiceList.getChoiceList();
            }
        }
        if ((dirtyFlags & 5) != 0) {
            ViewBindingAdapters.submitRecyclerItems(this.recyclerView, choiceListChoiceList);
            this.headerBinding.setViewModel(choiceList);
        }
        // Runs unconditionally, so the header applies whatever setViewModel queued.
        ViewDataBinding.executeBindingsOn(headerBinding);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int d) {
        switch (localFieldId) {
            case 0 :
                return onChangeChoiceList((ChoiceListModel) object, d);
            case 1 :
                return onChangeItemModel((TwoLabelImageBinding) object, d);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        boolean variableSet = true;
        if (2 == variableId) {
            setChoiceList((ChoiceListModel) obj);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    private ChoiceListBinding2(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[1]
            , (TwoLabelImageBinding) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views.
        this.recyclerView.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setContainedBinding(headerBinding);
        setRootTag(root);
        invalidateAll();
    }

}
