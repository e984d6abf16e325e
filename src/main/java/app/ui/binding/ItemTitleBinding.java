/*
 * Binds a LinkItemModel to a row made of a ConstraintLayout and one title TextView: the root gets
 * the model's tap action and the TextView its title. Setters and change callbacks only set bits in
 * dirtyFlags and request a rebind. executeBindings then reads and clears those bits and touches
 * just the views they cover. Bit 1 is the LinkItemModel in observer slot 0, bit 2 the title
 * TextItem in slot 1, and bit 4 a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.action.TapAction;
import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.productdetails2.LinkItemModel;
import app.text2.TextItem;

public class ItemTitleBinding extends ContentBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;
    private final TextView titleView;
    // Bits of the observed values that changed since the last executeBindings()
    private long dirtyFlags = -1L;

    public ItemTitleBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's two views into an array, with the root at index 0 and
        // the title at index 1, before the private constructor assigns them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);

        setRootTag(root);
        // Replaces the initial all-ones dirtyFlags with bit 4 alone, which every mask in
        // executeBindings includes, so the first pass binds both views.
        this.invalidateAll();
    }

    private boolean onChangeTitleModel(LinkItemModel titleModel, int fieldId) {
        // Only fieldId 0 marks the model dirty and returns true; a change reported with any other
        // id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataModel(TextItem DataModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LinkItemModel viewModel) {
        // Moves the slot 0 observer to the new model, so changes on the previous model no longer
        // mark this binding dirty.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock, so a change reported while views are being
        // bound sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LinkItemModel viewModel = this.viewModel;
        TextItem textItemModel = null;
        TapAction tapAction = null;

        // Mask 7 covers bits 1, 2 and 4, so the title is re-read and its observer moved whenever
        // anything changed. The tap action is fetched only under mask 5, that is, for a new
        // LinkItemModel or a full invalidation, not when only the title TextItem changed.
        if ((dirtyFlags & 7L) != 0) {

            if ((dirtyFlags & 5L) != 0) {

                if (viewModel != null) {
                    tapAction = viewModel.getTapAction();
                }
            }

            if (viewModel != null) {
                textItemModel = viewModel.getTitle();
            }
            this.updateRegistration(1, textItemModel);
        }
        if ((dirtyFlags & 5L) != 0) {

            ViewBindings.bindTapAction(this.rootLayout,
                    tapAction);
        }
        if ((dirtyFlags & 7L) != 0) {

            BindingDispatcher.bindTextModel(this.titleView, textItemModel);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleModel((LinkItemModel) object, fieldId);
            case 1:
                return onChangeDataModel((TextItem) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object viewModel) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((LinkItemModel) viewModel);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
