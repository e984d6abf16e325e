/*
 * Shows the header text of a Section in a single text view. A new model or a change notice from it
 * sets 0x1, a notice from the header text item sets 0x2, and invalidateAll sets 0x4.
 * executeBindings treats all three bits alike: it re-reads the header, moves the observer onto it
 * and rebinds the text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding2.BindingDispatcher;
import app.page.Section;
import app.text2.TextItem;

public class SectionTitleBinding extends SingleTextBinding {

    // Includes
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no includes and no id-mapped views, mapBindings fills only the two tagged slots: the
     * root at 0 and the text view at 1.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // Members
    private final ConstraintLayout root;
    private long dirtyFlags = -1;

    public SectionTitleBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SectionTitleBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // localFieldCount 2 covers local field 0 for the model and local field 1 for its header.
        super(bindingComponent, root, 2, (TextView) bindings[1]);
        this.textView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setModel((Section) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(final Section Model) {
        // Observing the model as local field 0 routes its change notices to onChangeItem and drops
        // the previous model's observer.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((Section) object, fieldId);
            case 1:
                return onChangeHeader((TextItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(final Section item, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(final TextItem header, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the bits under the lock keeps a notice that arrives mid-pass
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        
        Section Model = this.mModel;
        TextItem header = null;
        
        // 0x7 covers every bit, so any dirty state re-reads the header. With a null model the
        // header stays null, its observer on local field 1 is removed, and the text view is bound
        // with null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (Model != null) {
                header = Model.getHeader();
            }
            updateRegistration(1, header);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            BindingDispatcher.bindTextModel(this.textView, header);
        }
    }
}
