/*
 * Binds the project screen to a ProductScreen model: four values read from the model go to the
 * included header, cost-summary and share-view bindings and to the toolbar view. The model and
 * each of those four values are observed in their own slot, and a change sets one bit in
 * dirtyFlags. executeBindings re-reads from the model and pushes only the values whose masks
 * match, then always runs the pending bindings of the three included children. invalidateAll and
 * hasPendingBindings cover the children as well as this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import clientinfo.ClientInfoContainer;
import app.content.ToolbarModel;
import app.product.detail.ProductScreen;
import app.product.detail.Summary;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.subtitle.Subtitle;

import com.solvodex.app.common.ToolbarView;

public class ProjectBinding extends AbstractProjectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots. The root (slot 0) holds the cost-summary layout in slot 3 and the
        // share view in slot 4, the view in slot 1 holds the client-information layout in slot 2,
        // and the RecyclerView is found by id into slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"project_product_list_cost_summary_container", "project_share_view"},
            new int[] {3, 4},
            new int[] {LayoutIds.project_product_list_cost_summary_container,
                LayoutIds.project_share_view
            });
        sIncludes.setIncludes(1, 
            new String[] {"project_client_information"},
            new int[] {2},
            new int[] {LayoutIds.project_client_information});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.project_recycler_view, 5);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public ProjectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProjectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to ToolbarView. Eight observable slots are declared because the model,
        // its four values and three child bindings each have a slot number in onFieldChange.
        super(bindingComponent, root, 8
            , (ScreenBinding) bindings[2]
            , (DetailBinding6) bindings[3]
            , (RecyclerView) bindings[5]
            , (LottieFooterBinding) bindings[4]
            , (ToolbarView) bindings[1]
            );
        setContainedBinding(this.header);
        setContainedBinding(this.costSummary);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.shareView);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x100 is the invalidate-all bit, and it is in every mask of executeBindings. The
            // children are invalidated separately because they keep their own flags.
            dirtyFlags = 0x100L;
        }
        header.invalidateAll();
        costSummary.invalidateAll();
        shareView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (costSummary.hasPendingBindings()) {
            return true;
        }
        if (shareView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((ProductScreen) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProductScreen ViewModel) {
        // Slot 4 observes the model. The four derived values are re-read and re-registered on the
        // next pass because 0x10 is in all four of their masks.
        this.updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots map to bits as 0 header 0x1, 1 toolbar 0x2, 2 subtitle 0x4, 3 shareView 0x8, 4
        // model 0x10, 5 costSummary 0x20, 6 list 0x40 and 7 loading 0x80; only fieldId 0 counts.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((ScreenBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((ToolbarModel) object, fieldId);
            case 2 :
                return onChangeSubtitle((Subtitle) object, fieldId);
            case 3 :
                return onChangeShareView((LottieFooterBinding) object, fieldId);
            case 4 :
                return onChangeViewModel((ProductScreen) object, fieldId);
            case 5 :
                return onChangeCostSummary((DetailBinding6) object, fieldId);
            case 6 :
                return onChangeList((ClientInfoContainer) object, fieldId);
            case 7 :
                return onChangeLoading((Summary) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(ScreenBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarModel Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(Subtitle Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareView(LottieFooterBinding ShareView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ProductScreen ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCostSummary(DetailBinding6 CostSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeList(ClientInfoContainer List, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(Summary Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Summary loading = null;
        ProductScreen viewModel = this.viewModel;
        Subtitle subtitle = null;
        ToolbarModel toolbar = null;
        ClientInfoContainer list = null;

        // 0x1d6 covers the model bit, the four value bits and invalidate-all. The child bits 0x1,
        // 0x8 and 0x20 are not in it, so a change reported by a child reads nothing here, and only
        // the executeBindingsOn calls at the end act.
        if ((dirtyFlags & 0x1d6L) != 0) {
            // For example, when the model is replaced, flags = 0x10. Since 0x10 is in 0x112,
            // 0x114, 0x150 and 0x190, all four values are re-read and re-registered. If only the
            // loading value in slot 7 fires, flags = 0x80 and only the 0x190 block runs.
            if ((dirtyFlags & 0x112L) != 0) {
                // read viewModel.toolbar
                if (viewModel != null) {
                    toolbar = viewModel.getToolbar();
                }
                p2Toolbar: ;
                updateRegistration(1, toolbar);
            }
            if ((dirtyFlags & 0x114L) != 0) {
                // read viewModel.subtitle
                if (viewModel != null) {
                    // The value returned by getFooter is what slot 2 observes and what is passed
                    // to shareView.
                    subtitle = viewModel.getFooter();
                }
                updateRegistration(2, subtitle);
            }
            if ((dirtyFlags & 0x150L) != 0) {
                if (viewModel != null) {
                    // getSubtitle supplies the value that slot 6 observes and that is sent to the
                    // header binding.
                    list = viewModel.getSubtitle();
                }
                updateRegistration(6, list);
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (viewModel != null) {
                    // getBinder supplies the Summary that slot 7 observes and that is passed to
                    // costSummary.setDetail.
                    loading = viewModel.getBinder();
                }
                updateRegistration(7, loading);
            }
        }
    // Each push uses the same mask as the read that produced its value, so a value is never sent
    // unless it was re-read in the same pass.
    if ((dirtyFlags & 0x150L) != 0) {
            this.header.setViewModel(list);
    }
    if ((dirtyFlags & 0x190L) != 0) {
            this.costSummary.setDetail(loading);
    }
    if ((dirtyFlags & 0x114L) != 0) {
            this.shareView.setViewModel(subtitle);
    }
    if ((dirtyFlags & 0x112L) != 0) {
            this.toolbar.setViewModel(toolbar);
    }
        // The children run after their variables are set above, so they bind the new values in
        // this same pass instead of waiting for their own rebind.
        ViewDataBinding.executeBindingsOn(header);
        ViewDataBinding.executeBindingsOn(costSummary);
        ViewDataBinding.executeBindingsOn(shareView);
    }
    // pending-change bits; all set at first so the first pass binds everything
    private  long dirtyFlags = 0xffffffffffffffffL;
}
