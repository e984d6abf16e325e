/*
 * Binds a ProductConfigurator to a layout holding a RecyclerView and an included
 * product_configurator_summary layout, whose CardInfoBinding is the footer. data is observed in
 * slot 2 (bit 0x4) and its summary in slot 0 (bit 0x1); bit 0x2 belongs to the included binding,
 * and 0x8 marks a full invalidation. executeBindings reads the hidden state and the sections when
 * data changes, and reads the summary when either data or the summary changes. It then runs the
 * footer's own bindings, so the nested layout is refreshed in the same pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ViewBindingAdapters;
import app.obrorix.ProductConfigurator;
import app.obrorix.ProductSummary;
import app.obrorix.Section;
import app.res.LayoutIds;

import java.util.List;

public class ProductSummaryBinding extends ListBinding {
    // Included layouts
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Three slots: the root at 0, the list at 1, and the included layout at 2, which sits
        // under the view in slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"product_configurator_summary"}, new int[] {2}, new int[] {LayoutIds.product_configurator_summary});
    }
    // Sparse view IDs
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;  // no views with ids
    }
    // Usual view fields and locals
    private final ConstraintLayout rootLayout;
    // Ids of expressions that depended on bindings
    private long mDirtyFlags = -1L;
    
    public ProductSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    
    private ProductSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[1]
            , (CardInfoBinding) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.listView.setTag(null);
        // Links the footer to this binding, so the footer's rebind requests go through this
        // binding's pass.
        setContainedBinding(this.footer);
        setRootTag(root);
        // invalidate target notifications
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 sits above the three slot bits. The footer is invalidated too, because it is
                // bound from inside this binding's executeBindings.
                mDirtyFlags = 0x8L;
        }
        this.footer.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the footer counts as pending here, because it only runs as part of this
        // binding's pass.
        if (this.footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemViewModel((ProductSummary) object, fieldId);
            case 1 :
                return onChangeSummaryInclude((CardInfoBinding) object, fieldId);
            case 2 :
                return onChangeConfiguratorViewModel((ProductConfigurator) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemViewModel(ProductSummary ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummaryInclude(CardInfoBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfiguratorViewModel(ProductConfigurator ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        boolean dataHidden = false;
        java.lang.Boolean dataIsHidden = null;
        ProductSummary itemViewModel = null;
        List<Section> dataSections = null;
        ProductConfigurator data = this.data;

        // 0xd is data (0x4), summary (0x1) and invalidation (0x8), and the summary is re-read for
        // any of them. The hidden flag and the sections need 0xc, meaning data or invalidation,
        // because a change inside the summary does not alter them.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                    if (data != null) {
                        // read data.isHidden()
                        dataIsHidden = data.isHidden();
                        // read data.sections
                        dataSections = data.getSections();
                    }


                    // read safeUnbox(data.isHidden())
                    dataHidden = androidx.databinding.ViewDataBinding.safeUnbox(dataIsHidden);
            }
            if (data != null) {
                // read data.summary
                itemViewModel = data.getSummary();
            }
            // Re-registering slot 0 follows the current summary, so its property changes set 0x1;
            // a null summary unregisters the previous one.
            updateRegistration(0, itemViewModel);
        }


        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapters.bindHiddenAnimated(this.rootLayout, dataHidden);
            ViewBindingAdapters.submitRecyclerItems(this.listView, dataSections);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.footer.setViewModel(itemViewModel);
        }
        // The footer's pending bindings run on every pass, even when no bit of this binding was
        // set.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.footer);
    }
    @Override
    public void setData(ProductConfigurator Data) {
        // Slot 2 observes data itself, and its bit 0x4 is part of both 0xc and 0xd.
        updateRegistration(2, Data);
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 2 : {
                setData((ProductConfigurator) variable);
                return true;
            }
        }
        return false;
    }

}
