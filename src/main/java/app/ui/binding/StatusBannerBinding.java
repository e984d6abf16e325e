/*
 * Shows a ProductHeaderViewModel as a banner with a title, an icon, a value text, a Lottie loading
 * view and a LinearLayout root that can be hidden as a whole. setData and the change handlers for
 * message, loading, title and icon only set bits in mDirtyFlags, and invalidateAll sets 32 for a
 * full pass. executeBindings clears the flags under the lock, re-reads and re-registers each part
 * whose own, model or full bit is set, and writes just the matching views. The root's hidden flag
 * comes from the model itself and has no bit of its own.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.form.HiddenToggleItem;
import app.icon.IconModel;
import app.binding.model.Hidable;
import app.ui.recommendation.ProductHeaderViewModel;
import app.text2.TextItem;

public class StatusBannerBinding extends InfoRowBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = null;

    // One bit per observed field, plus 32 for a full rebind
    private long mDirtyFlags = -1L;
    /**
     * Root at bindings[0], hidden as a whole from the model's own isHidden.
     */
    private final LinearLayout rootLayout;

    /**
     * Lottie view at bindings[4], hidden or shown from the loading model.
     */
    private final LottieAnimationView loadingAnimation;

    public StatusBannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Local field 1, the loading model: bit 2.
     */
    private boolean onChangeLoadingState(HiddenToggleItem toggleItem, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Local field 0, the message: bit 1, shown in valueView rather than titleView.
     */
    private boolean onChangeMessage(TextItem textItem, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Local field 3, the icon: bit 8.
     */
    private boolean onChangeIcon(IconModel iconModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Local field 2, the title: bit 4.
     */
    private boolean onChangeTitle(TextItem textItem, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Local field 4, the model: bit 16 is in every mask, so every part is re-read.
     */
    private boolean onChangeData(ProductHeaderViewModel productHeaderViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the -1 start value, means a pass is owed.
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        boolean root;
        boolean loading;
        TextItem textModel;
        TextItem textModel2;
        IconModel iconModel;
        long dirtyFlags;
        // Copy and clear under the lock so a change during the pass is kept for the next.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProductHeaderViewModel model = this.data;
        // 63 covers all six bits.
        if ((dirtyFlags & 63) != 0) {
            // 49 = message 1 + model 16 + full 32.
            if ((dirtyFlags & 49) != 0) {
                textModel2 = model != null ? model.getMessage() : null;
                updateRegistration(0, textModel2);
            } else {
                textModel2 = null;
            }
            // 50 = loading 2 + model 16 + full 32; a null model, loading model or isHidden result
            // unboxes to false.
            if ((50 & dirtyFlags) != 0) {
                Hidable statusModel = model != null ? model.getLoadingView() : null;
                updateRegistration(1, statusModel);
                loading = ViewDataBinding.safeUnbox(statusModel != null ? statusModel.isHidden() : null);
            } else {
                loading = false;
            }
            // 52 = title 4 + model 16 + full 32.
            if ((52 & dirtyFlags) != 0) {
                textModel = model != null ? model.getTitle() : null;
                updateRegistration(2, textModel);
            } else {
                textModel = null;
            }
            // 56 = icon 8 + model 16 + full 32.
            if ((56 & dirtyFlags) != 0) {
                iconModel = model != null ? model.getMessageImage() : null;
                updateRegistration(3, iconModel);
            } else {
                iconModel = null;
            }
            // 48 = model 16 + full 32 only: a change on a child alone never recomputes the root's
            // hidden flag.
            if ((dirtyFlags & 48) != 0) {
                root = ViewDataBinding.safeUnbox(model != null ? model.isHidden() : null);
            } else {
                root = false;
            }
        } else {
            loading = false;
            textModel2 = null;
            textModel = null;
            iconModel = null;
            root = false;
        }
        // Each view is written under the mask that read its value. For example, flags 16 from
        // setData hit 52, 56, 48, 50 and 49, rewriting all five views, while flags 4 from a title
        // change hit only 52.
        if ((dirtyFlags & 52) != 0) {
            BindingDispatcher.bindTextModel(this.titleView, textModel);
        }
        if ((dirtyFlags & 56) != 0) {
            BindingDispatcher.bindImageModel(this.iconView, iconModel);
        }
        if ((48 & dirtyFlags) != 0) {
            ViewBindings.bindHidden(this.rootLayout, root);
        }
        if ((50 & dirtyFlags) != 0) {
            ViewBindings.bindHidden(this.loadingAnimation, loading);
        }
        if ((dirtyFlags & 49) != 0) {
            BindingDispatcher.bindTextModel(this.valueView, textModel2);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is in every mask, so the next pass rewrites every view.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases follow the updateRegistration ids; other ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeMessage((TextItem) object, fieldId);
            case 1:
                return onChangeLoadingState((HiddenToggleItem) object, fieldId);
            case 2:
                return onChangeTitle((TextItem) object, fieldId);
            case 3:
                return onChangeIcon((IconModel) object, fieldId);
            case 4:
                return onChangeData((ProductHeaderViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 2, the id setData notifies.
        if (2 != variableId) {
            return false;
        }
        setData((ProductHeaderViewModel) variable);
        return true;
    }

    @Override
    public void setData(ProductHeaderViewModel data2) {
        updateRegistration(4, data2);
        this.data = data2;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    private StatusBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 title, 2 icon, 3 valueView; the 5 passed up matches local ids 0 to 4.
        super(bindingComponent, root, 5, (TextView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingAnimation = (LottieAnimationView) bindings[4];
        this.loadingAnimation.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        // Full rebind so the first pass binds every view.
        invalidateAll();
    }
}
