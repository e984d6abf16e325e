/*
 * Concrete binding for text_item that puts one TextItem into one TextView. setTitle stores and
 * registers the title, then requests a rebind. When the observed title reports a change,
 * onFieldChange marks it dirty again. executeBindings hands the current title to
 * TextBindingAdapters.bindTextModel whenever either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextBindingAdapters;
import app.text2.TextItem;

/**
 * Binds one TextItem to one text view. dirtyFlags bits: 0x1 title set or changed, 0x2 set by P0.
 */
public class TitleTextItemBinding extends TextItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final TextView titleView;

    /**
     * Starts at -1, so every bit counts as pending until the constructor's invalidateAll narrows
     * it to 0x2.
     */
    private long dirtyFlags = -1L;

    public TitleTextItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes,
                viewsWithIds));
    }
    private TitleTextItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 1
                );
        this.titleView = (TextView) bindings[0];
        this.titleView.setTag(null);
        this.setRootTag(root);
        // Because of this call, the first pass calls bindTextModel even if setTitle is never
        // called, binding the view with a null title.
        this.invalidateAll();
    }
    @Override
    public void setTitle(TextItem title) {
        // Registering at local field 0 means later changes in the title arrive at onFieldChange
        // case 0.
        this.updateRegistration(0, title);
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private boolean onTitleChanged(TextItem title, int fieldId) {
        // Only fieldId 0 sets the bit; any other fieldId returns false and triggers no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((TextItem) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setTitle during binding is kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextItem title = this.title;

        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapters.bindTextModel(this.titleView, title);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted, and it matches the id that setTitle passes to
        // notifyPropertyChanged.
        if (2 == variableId) {
            setTitle((TextItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
