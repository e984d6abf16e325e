/*
 * Binds a ProductScreen onto a FrameLayout that holds a Lottie animation and two included layouts:
 * a configurator list, fed the screen's ProductConfigurator, and an empty view, fed its error
 * model. setContainerModel registers the screen and marks it dirty. executeBindings then reads
 * whichever loading, error and configurator models have bits set, registers listeners on them and
 * pushes the values into the animation view and both includes. It finishes by running the
 * includes' own pending bindings, and invalidateAll and hasPendingBindings also reach into both
 * includes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.binding2.VisibilityBindingAdapters;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;
import app.obrorix.ProductConfigurator;
import app.obrorix.ProductScreen;
import app.res.AppResourceIds;

public class ConfiguratorBinding extends ContainerIncludeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // The two named layouts are included inside the root at slot 0, landing in slots 2 and 3
        // of the 4-slot bindings array; slot 1 is the animation view.
        sIncludes.setIncludes(0, new String[]{"product_configurator", "common_empty_view"}, new int[]{2, 3},
                new int[]{AppResourceIds.PRODUCT_CONFIGURATOR, AppResourceIds.COMMON_EMPTY_VIEW});
    }

    private final FrameLayout containerLayout;

    private final ProductItemBindingBase emptyView;

    private final com.airbnb.lottie.LottieAnimationView animationView;

    /**
     * Bits: 0x1 is set by onChangeConfiguratorModel, 0x2 loading model, 0x4 screen, 0x8 error
     * model, 0x10 configurator, 0x20 full invalidation.
     */
    private long mDirtyFlags = -1;

    public ConfiguratorBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private ConfiguratorBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 5
            , (ListBinding) bindings[2]
            );
        this.containerLayout = (FrameLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.emptyView = (ProductItemBindingBase) bindings[3];
        // Attaches the include to this binding as a child, so its rebinds are driven from here.
        this.setContainedBinding(this.emptyView);
        this.animationView = (com.airbnb.lottie.LottieAnimationView) bindings[1];
        this.animationView.setTag(null);
        this.setContainedBinding(this.containerInclude);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean optionModelHidden;
        ImageLabelActionView statusModel;
        ProductConfigurator actionModel;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0l;
        }

        ProductScreen viewModel = this.containerModel;
        optionModelHidden = false;
        statusModel = null;
        actionModel = null;

        // 0x3e covers every bit except 0x1, so a change on local field 0 alone reads no model.
        // Each inner mask is 0x20 plus 0x4 plus one child bit. Example: a loading-model change
        // sets 0x2, which matches only 0x26, so only the animation's hidden state is recomputed.
        if ((0x3eL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x26L) != 0L) {
                HiddenToggleItem optionModel = null;
                if (viewModel != null) {
                    optionModel = viewModel.getLoadingViewModel();
                }
                this.updateRegistration(1, optionModel);
                // safeUnbox turns a null Boolean into false. With no screen, no loading model or a
                // null isHidden, the animation view is given hidden=false.
                optionModelHidden = ViewDataBinding.safeUnbox(optionModel != null ? optionModel.isHidden() : null);
            }
            if ((dirtyFlags & 0x2cL) != 0L) {
                if (viewModel != null) {
                    statusModel = viewModel.getErrorViewModel();
                }
                this.updateRegistration(3, statusModel);
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                if (viewModel != null) {
                    actionModel = viewModel.getObroRix();
                }
                this.updateRegistration(4, actionModel);
            }
        }

        if ((dirtyFlags & 0x2cL) != 0) {
            this.emptyView.setModel(statusModel);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            VisibilityBindingAdapters.setHidden(this.animationView, optionModelHidden);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.containerInclude.setData(actionModel);
        }

        // Runs after the include models are set, so each include binds its new data in this same
        // pass.
        ViewDataBinding.executeBindingsOn(this.containerInclude);
        ViewDataBinding.executeBindingsOn(this.emptyView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The includes are checked outside the lock; pending work in either one counts as
            // pending here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (containerInclude.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the flags to 0x20 and invalidates both includes, so a full rebind also
            // rebinds their contents.
            mDirtyFlags = 32;
        }
        this.containerInclude.invalidateAll();
        this.emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 2 is the screen from setContainerModel, and slots 1, 3 and 4 are registered in
        // executeBindings. In each handler only field id 0 sets a bit and returns true.
        switch (localFieldId) {
            default:
                return false;
            case 4:
                return onChangeActionModel((ProductConfigurator) object, fieldId);
            case 3:
                return onChangeStatusModel((ImageLabelActionView) object, fieldId);
            case 2:
                return onChangeRecipeModel((ProductScreen) object, fieldId);
            case 1:
                return onChangeOptionModel((HiddenToggleItem) object, fieldId);
            case 0:
                return onChangeConfiguratorModel((ListBinding) object, fieldId);
        }
    }

    private boolean onChangeRecipeModel(ProductScreen recipeModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x4;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeOptionModel(HiddenToggleItem optionModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeStatusModel(ImageLabelActionView statusModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x8;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeActionModel(ProductConfigurator actionModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x10;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeConfiguratorModel(ListBinding configuratorModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 2 is accepted; other ids return false.
        switch (variableId) {
            case 2:
                setContainerModel((ProductScreen) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setContainerModel(ProductScreen containerModel) {
        // Registering first moves the listener to the new screen. Bit 0x4 then makes the next pass
        // reread all three child models.
        this.updateRegistration(2, containerModel);
        this.containerModel = containerModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }
}
