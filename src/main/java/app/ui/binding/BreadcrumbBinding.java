/*
 * Binds one Breadcrumb view model to the single BreadcrumbView at the root of the layout and
 * tracks pending work in a two-bit dirty mask. Bit 0x1 marks a view model change, either a new
 * object from setBreadcrumbViewModel or a property callback routed through onFieldChange. Bit 0x2
 * marks a full invalidation. executeBindings takes and clears the mask under the lock and, if
 * either bit is set, hands the current view model to the view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import app.productlist.Breadcrumb;

import com.solvodex.app.common.BreadcrumbView;

public class BreadcrumbBinding extends BreadcrumbBaseBinding {
    // Included layouts
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    // Sparse view IDs
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;  // no views with ids
    }
    // Usual view fields and locals
    private final BreadcrumbView breadcrumb;
    // Ids of expressions that depended on bindings
    private long mDirtyFlags = -1L;
    
    public BreadcrumbBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    
    private BreadcrumbBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        // mapBindings was asked for one slot, so index 0 holds the root BreadcrumbView.
        this.breadcrumb = (BreadcrumbView) bindings[0];
        this.breadcrumb.setTag(null);
        setRootTag(root);
        // invalidate target notifications
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBreadcrumbViewModel((Breadcrumb) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBreadcrumbViewModel(Breadcrumb ViewModel, int fieldId) {
        // Only field id 0 marks the view dirty; any other property id returns false and leaves the
        // mask unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        Breadcrumb viewModel = this.viewModel;

        // 0x3 covers both bits, so either a new view model or a full invalidation rebinds; a null
        // viewModel is passed to the view as is.
        if ((dirtyFlags & 0x3L) != 0) {
            this.breadcrumb.setViewModel(viewModel);
        }
    }
    @Override
    public void setBreadcrumbViewModel(Breadcrumb BreadcrumbViewModel) {
        // Registers the new object in local slot 0 so that its later property changes reach
        // onFieldChange as localFieldId 0.
        updateRegistration(0, BreadcrumbViewModel);
        this.viewModel = BreadcrumbViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 2 : {
                setBreadcrumbViewModel((Breadcrumb) variable);
                return true;
            }
        }
        return false;
    }

}
