/*
 * Binds a FaqPresenter to a screen with a toolbar, a RecyclerView of FAQ items, a loading
 * animation and an included section. The presenter and four of its observable parts each own a
 * dirty bit: loading 0x1, toolbar 0x2, content 0x4, error 0x8, presenter 0x10, with 0x20 forcing
 * everything. executeBindings re-reads a part only when its own bit, the presenter bit or 0x20 is
 * set, and re-registers it so later changes are heard. It then pushes the values into the list,
 * the section, the animation and the toolbar, and finally runs the section's pending bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.form.ImageLabelActionView;
import app.form.HiddenToggleItem;
import app.norlario.FaqContent;
import app.norlario.FaqItem;
import app.norlario.FaqPresenter;
import app.res.AppResourceIds;
import app.binding2.BindingAdapters;
import app.binding2.VisibilityBindingAdapters;
import app.content.ToolbarModel;

import com.airbnb.lottie.LottieAnimationView;
import com.solvodex.app.common.ToolbarView;

import java.util.List;

public class ToolbarListBinding5 extends ListToolbarBaseBinding2  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray SPARSE_VIEWS;
    static {
        // The single include sits under the root (slot 0) and is mapped into slot 4, which the
        // constructor casts to ProductItemBindingBase.
        INCLUDES.setIncludes(0, new String[]{"common_empty_view"},
                new int[]{4}, new int[]{AppResourceIds.COMMON_EMPTY_VIEW});
        SPARSE_VIEWS = null;
    }

    // Pending change bits, one per observed field; 0x20 requests a full rebind.
    private long dirtyFlags = -1L;
    private final ConstraintLayout root;
    private final ProductItemBindingBase toolbarSection;
    private final LottieAnimationView loadingAnimation;

    public ToolbarListBinding5(DataBindingComponent bindingComponent,
                        View root) {
        // Five slots: 0 root, 1 toolbar, 2 RecyclerView, 3 loading animation, 4 included section.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, SPARSE_VIEWS));
    }

    private ToolbarListBinding5(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Five observable local fields, ids 0 to 4, one for each part handled in onFieldChange.
        super(bindingComponent, root, 5
            , (RecyclerView) bindings[2]
            , (ToolbarView) bindings[1]
            );
        this.recyclerView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.toolbarSection = (ProductItemBindingBase) bindings[4];
        // Making the section a child binding routes its rebind requests through this binding.
        setContainedBinding(this.toolbarSection);
        this.loadingAnimation = (LottieAnimationView) bindings[3];
        this.loadingAnimation.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // The first pass runs with no presenter, so every part reads as null: the hidden flags
        // unbox to false and the list receives null items.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x20 is enough because each mask in executeBindings contains it.
                // The section is invalidated separately because its views lie outside these flags.
                dirtyFlags = 0x20L;
        }
        toolbarSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding has any bit set or if the included section still has
        // pending work.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setViewModel((FaqPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(FaqPresenter ViewModel) {
        // Registered under id 4, matching bit 0x10, which every read mask includes, so replacing
        // the presenter refreshes all four parts.
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Registration id n sets bit 1<<n; for example, a content change (id 2) sets 0x4, and only
        // the list read and apply blocks (mask 0x34) run.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((HiddenToggleItem) object, fieldId);
            case 1 :
                return onChangeToolbar((ToolbarModel) object, fieldId);
            case 2 :
                return onChangeSummary((FaqContent) object, fieldId);
            case 3 :
                return onChangeFooter((ImageLabelActionView) object, fieldId);
            case 4 :
                return onChangeListModel((FaqPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(HiddenToggleItem object, int fieldId) {
        // Only field id 0 sets the bit; other property ids are ignored and return false. The other
        // handlers follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummary(FaqContent object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(ImageLabelActionView object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListModel(FaqPresenter object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits under the lock keeps changes made during this pass for the
        // next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FaqPresenter viewModel = this.viewModel;
        Boolean viewModelContentHidden = null;
        boolean viewModelContentHiddenBoolean1 = false;
        ToolbarModel viewModelToolbar1 = null;
        List<FaqItem> viewModelContentItems = null;
        ImageLabelActionView viewModelLoadingFooter = null;
        HiddenToggleItem viewModelLoading = null;
        boolean viewModelLoadingHiddenBoolean1 = false;
        FaqContent viewModelContent = null;
        Boolean viewModelLoadingHidden = null;

        // 0x31 is 0x20 | 0x10 | 0x1. Re-registering id 0 follows the presenter's current loading
        // item. A null presenter or loading item leaves hidden null, which unboxes to false, so
        // the animation is bound as not hidden.
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                updateRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.loading.hidden
                    viewModelLoadingHidden = viewModelLoading.isHidden();
                }

                viewModelLoadingHiddenBoolean1 = ViewDataBinding.safeUnbox(viewModelLoadingHidden);
        }
        // 0x38 is 0x20 | 0x10 | 0x8. The error value is stored in viewModelLoadingFooter,
        // registered under id 3, and used only as the section's model.
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.error
                    viewModelLoadingFooter = viewModel.getError();
                }
                updateRegistration(3, viewModelLoadingFooter);
        }
        // 0x34 is 0x20 | 0x10 | 0x4. Content is registered under id 2, and both its hidden flag
        // and its items come from it, so null content gives a visible list with null items.
        if ((dirtyFlags & 0x34L) != 0) {

            if (viewModel != null) {
                // read viewModel.content
                viewModelContent = viewModel.getContent();
            }
            updateRegistration(2, viewModelContent);

            if (viewModelContent != null) {
                // read viewModel.content.hidden
                viewModelContentHidden = viewModelContent.isHidden();
            }

            viewModelContentHiddenBoolean1 = ViewDataBinding.safeUnbox(viewModelContentHidden);

            if (viewModelContent != null) {
                // read viewModel.content.items
                viewModelContentItems = viewModelContent.getItems();
            }
        }
        // 0x32 is 0x20 | 0x10 | 0x2; the toolbar model is registered under id 1 so its changes set
        // 0x2.
        if ((dirtyFlags & 0x32L) != 0) {

            if (viewModel != null) {
                // read viewModel.toolbar
                viewModelToolbar1 = viewModel.getToolbar();
            }
            updateRegistration(1, viewModelToolbar1);
        }
        // Each apply block uses the same mask as its read block, so every view receives values
        // read in this pass, never the defaults of a skipped read.
        if ((dirtyFlags & 0x34L) != 0) {

            BindingAdapters.bindHidden(this.recyclerView, viewModelContentHiddenBoolean1);
            VisibilityBindingAdapters.submitRecyclerItems(this.recyclerView, viewModelContentItems);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.toolbarSection.setModel(viewModelLoadingFooter);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            BindingAdapters.bindHidden(this.loadingAnimation, viewModelLoadingHiddenBoolean1);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.toolbar.setViewModel(viewModelToolbar1);
        }
        // The section runs its pending bindings last, after its model has been set in this pass.
        ViewDataBinding.executeBindingsOn(this.toolbarSection);
    }
}
