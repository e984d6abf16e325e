/*
 * Binds an IconModel into one image view inside a ConstraintLayout root. setModel stores the model
 * in the inherited field and observes it in slot 0, so both a new model and a change the model
 * notifies set bit 0x1. executeBindings takes the bits and hands the model to the image adapter,
 * with bit 0x2 marking a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.icon.IconModel;
import app.binding2.TextBindingAdapters;

public class ImageBinding extends SummaryItemBinding {
    
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;

    private final ConstraintLayout root;
    private final ImageView image;
    private long dirtyFlags = -1;

    public ImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root,
                        2, includedLayouts, viewsWithIds));
    }

    private ImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, used for the model.
        super(bindingComponent, root, 1);
        // Inside this constructor the bare name root is the View parameter, so setRootTag below
        // receives the parameter, while this.root is the ConstraintLayout field.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setModel((IconModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(IconModel Image) {
        // Observing slot 0 routes the model's own change notifications to onChangeIcon.
        updateRegistration(0, Image);
        this.model = Image;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIcon((IconModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIcon(IconModel ProductImage, int fieldId) {
        // Only field id 0 marks the model dirty; other property ids are ignored.
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IconModel Image = this.model;
        // Mask 0x3 rebinds for a model change or a full invalidation; a null model is passed
        // through as null.
        if ((dirtyFlags & 0x3L) != 0) {TextBindingAdapters.bindImageModel(this.image, Image);
        }
    }
} // end class
