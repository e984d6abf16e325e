/*
 * Binds a ProductDetailsViewModel2 to two included child bindings and a Lottie animation view. The
 * view model hands out a loading item, an error panel and a container screen. Each of these is
 * observed in its own slot and re-read when its bit, the view model bit or the full-refresh bit is
 * set. The loading item's hidden flag drives the animation view, the error panel goes to
 * productInformation, and the container screen goes to the included binding held as content. Both
 * children are invalidated, polled and executed along with this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.res.AppResourceIds;
import app.binding2.BindingAdapters;
import app.productdetails3.ProductDetailsScreen;
import app.productdetails3.ProductDetailsViewModel2;
import app.form.ImageLabelActionView;
import app.form.HiddenToggleItem;

/**
 * Binds a ProductDetailsViewModel2 into two included layouts and a Lottie animation view. Only the
 * view models reached through the item are observed; each one marks its own dirty bit, and
 * executeBindings rebinds just the views that depend on it.
 */
public class ProductInfoLottieBinding extends PlanItemBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(4);
        // Both layouts are included at root index 0, and their bindings land at indexes 2 and 3 of
        // the four array entries.
        sIncludes.setIncludes(0, new String[]{"product_information", "common_empty_view"},
                new int[]{2, 3},
                new int[]{AppResourceIds.product_information, AppResourceIds.common_empty_view});
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 slot 0 child binding, 0x2 loading item, 0x4 view model, 0x8 error panel, 0x10
     * container screen, 0x20 full refresh.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout container;
    private final ProductItemBindingBase productInformation;
    private final LottieAnimationView animationView;

    public ProductInfoLottieBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProductInfoLottieBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
                , (PageIndicatorLayoutBinding) bindings[2]
        );
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.productInformation = (ProductItemBindingBase) bindings[3];
        setContainedBinding(this.productInformation);
        this.animationView = (LottieAnimationView) bindings[1];
        this.animationView.setTag(null);
        // Both included bindings are registered as children, so they follow this binding's
        // rebinds.
        setContainedBinding(this.content);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts, since both are executed at the end of this
        // binding's pass.
        if (this.content.hasPendingBindings()) {
            return true;
        }
        if (productInformation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // the highest dirty bit forces every binding to be refreshed
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        // The children are invalidated as well, so a full refresh rebuilds them too.
        this.content.invalidateAll();
        productInformation.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 child binding, 1 loading, 2 view model, 3
        // error panel, 4 container screen.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderBinding((PageIndicatorLayoutBinding) object, fieldId);
            case 1 :
                return onChangeStatus((HiddenToggleItem) object, fieldId);
            case 2 :
                return onChangeViewModel((ProductDetailsViewModel2) object, fieldId);
            case 3 :
                return onChangePanel((ImageLabelActionView) object, fieldId);
            case 4 :
                return onChangeAction((ProductDetailsScreen) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderBinding(PageIndicatorLayoutBinding object, int fieldId) {
        // Only fieldId 0 (the whole object) marks the bit; other field ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(HiddenToggleItem object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ProductDetailsViewModel2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePanel(ImageLabelActionView object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAction(ProductDetailsScreen object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the item; other ids are refused by returning false.
        if (2 == variableId) {
            setItem((ProductDetailsViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(ProductDetailsViewModel2 Item) {
        // Observes the new item in slot 2 in place of the old one.
        updateRegistration(2, Item);
        super.viewModel = Item;
        synchronized(this) {
            // 0x4 lies in 0x26, 0x2c and 0x34, so all three child values are re-read from the new
            // item.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass sets a bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean bindingAdaptersBindHiddenB = false;
        ProductDetailsViewModel2 item = viewModel;
        ImageLabelActionView errVm = null;
        ProductDetailsScreen containerVm = null;
        HiddenToggleItem loadingVm = null;
        java.lang.Boolean loadingVmHidden = null;

        // 0x3e leaves out 0x1, so a change from the slot 0 child binding re-reads nothing here,
        // although this pass still clears its bit.
        if ((dirtyFlags & 0x3eL) != 0) {
            // 0x26 is loading item, view model or full refresh. Example: when the loading item
            // reports a change, the flags are 0x2, so only its hidden flag is re-read and only the
            // animation view is rebound.
            if ((dirtyFlags & 0x26L) != 0) {

                if (item != null) {
                    loadingVm = item.getLoadingViewModel();
                }
                updateRegistration(1, loadingVm);

                if (loadingVm != null) {
                    loadingVmHidden = loadingVm.isHidden();
                }

                // A null item, a null loading item or a null hidden value all give false.
                bindingAdaptersBindHiddenB = androidx.databinding.ViewDataBinding.safeUnbox(loadingVmHidden);
            }
            if((dirtyFlags & 0x2cL) != 0) {

                    if (item != null) {
                        errVm = item.getErrorViewModel();
                    }
                    updateRegistration(3, errVm);
            }
            if((dirtyFlags & 0x34L) != 0) {

                    if (item != null) {
                        containerVm = item.getContainerViewModel();
                    }
                    updateRegistration(4, containerVm);
            }
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            this.productInformation.setModel(errVm);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            BindingAdapters.bindHidden(this.animationView, bindingAdaptersBindHiddenB);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.content.setState(containerVm);
        }
        // Both children run their pending bindings on every pass, after any new values were handed
        // to them above.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.content);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.productInformation);
    }
}
