/*
 * Concrete binding for a DownloadsScreen: the item's toolbar model goes to the ToolbarView, its
 * footer goes to an included child binding, and its content's hidden state drives a
 * LottieAnimationView. Setters and observable callbacks set bits in mDirtyFlags (0x1 content, 0x2
 * toolbar, 0x4 footer, 0x8 item, 0x10 full refresh) and request a rebind. executeBindings
 * snapshots and clears those bits, re-reads only the affected getters, pushes the values to views,
 * then runs the included binding's pending work. The included binding is counted as part of this
 * one for invalidation and pending checks.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.model.Hidable;
import app.binding2.ViewBindings;
import app.content.ToolbarModel;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;
import app.productdetails2.DownloadsScreen;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.solvodex.app.common.ToolbarView;

public class ListToolbarBinding2 extends RecyclerToolbarBinding3  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are five binding slots; the root (slot 0) includes the common_empty_view layout,
        // whose binding lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
            , new String[] {"common_empty_view"}
            , new int[] {3}
            , new int[] {LayoutIds.commonEmptyView});
        sViewsWithIds = new SparseIntArray();
        // The list is located by its view id into slot 4, not by a binding tag.
        sViewsWithIds.put(ViewIds.list, 4);
    }
    
    // views
    private final ConstraintLayout mRootLayout;

    private long mDirtyFlags = -1L;

    // included layout
    private final ProductItemBindingBase mEmptyView;
    private final LottieAnimationView mLottieView;

    public ListToolbarBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListToolbarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 4 (content, toolbar, footer, item), while mapBindings resolved
        // 5 view slots; the two numbers count different things.
        super(bindingComponent, root, 4
            , (RecyclerView) bindings[4]
            , (ToolbarView) bindings[1]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mEmptyView = (ProductItemBindingBase) bindings[3];
        // Links the included binding to this one as its container.
        setContainedBinding(this.mEmptyView);
        this.mLottieView = (LottieAnimationView) bindings[2];
        this.mLottieView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Invalidating the child as well keeps the first pass from leaving the included layout
        // unbound.
        mEmptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so callers waiting on
        // hasPendingBindings also wait for it.
        if (mEmptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (2 == variableId) {
                setItem((DownloadsScreen) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItem(DownloadsScreen Item) {
        // Observes the item under local field 3; replacing the item drops observation of the
        // previous one.
        updateRegistration(3, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLottie((HiddenToggleItem) object, fieldId);
            case 1 :
                return onChangeToolbar((ToolbarModel) object, fieldId);
            case 2 :
                return onChangeFormModel((ImageLabelActionView) object, fieldId);
            case 3 :
                return onChangeListModel((DownloadsScreen) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLottie(HiddenToggleItem Lottie, int fieldId) {
        // Only property id 0 marks the content dirty; other ids return false, so no rebind is
        // requested. The handlers below follow the same rule with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarModel Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormModel(ImageLabelActionView FormModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListModel(DownloadsScreen ListModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        ToolbarModel itemToolbar = null;
        ImageLabelActionView itemFormModel = null;
        boolean itemContentIsHidden = false;
        Hidable itemContent = null;
        DownloadsScreen item = this.item;

        // 0x1f covers every tracked bit. Each inner mask combines one property bit with the item
        // (0x8) and full-refresh (0x10) bits.
        if ((dirtyFlags & 0x1fL) != 0) {
                if ((dirtyFlags & 0x19L) != 0) {
                    if (item != null) {
                        // read item.content
                        itemContent = item.getContent();
                    }
                    updateRegistration(0, itemContent);
                    // read item.content.isHidden
                    itemContentIsHidden = safeUnbox((itemContent != null) ? itemContent.isHidden() : null);
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (item != null) {
                        // read item.toolbar
                        itemToolbar = item.getToolbar();
                    }
                    updateRegistration(1, itemToolbar);
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (item != null) {
                        // read item.footer
                        itemFormModel = item.getFooter();
                    }
                    updateRegistration(2, itemFormModel);
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // For example, a footer change alone sets 0x4. Only the 0x1c branches match, so the
            // footer is re-read and passed to the included binding, while the toolbar and
            // animation view are left as they are.
            this.mEmptyView.setModel(itemFormModel);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindings.bindHidden(this.mLottieView, itemContentIsHidden);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.toolbar.setViewModel(itemToolbar);
        }
        // Runs after setModel so the included binding applies the new footer in this same pass
        // instead of waiting for its own scheduled rebind.
        executeBindingsOn(mEmptyView);
    }
}
