/*
 * Binds a RoomConfiguratorViewModel to a screen made of a toolbar, a recycler list, a loading
 * animation and an included empty-state layout with its own child binding. The view model is
 * observed under local field id 3, and its toolbar, loading, error and list models under ids 0, 1,
 * 2 and 4. Each id owns one dirtyFlags bit, with bit 32 for a full refresh. executeBindings
 * re-reads the children whose bits are set, pushes each into its view or into the child binding,
 * and then runs the child binding. Pending state and invalidation are forwarded to the child so
 * both refresh together.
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

import com.airbnb.lottie.LottieAnimationView;
import com.solvodex.app.common.ToolbarView;

import app.binding2.BindingAdapters;
import app.binding2.VisibilityBindingAdapters;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;
import app.res.AppResourceIds;
import brarorex.ItemsModel;
import brarorex.QuestionViewModel;
import brarorex.RoomConfiguratorViewModel;
import app.content.ToolbarModel;

import java.util.List;

public class ToolbarScreenBinding extends RecyclerToolbarBinding2 {

    /**
     * Describes one included layout: under root view index 0, the layout named "common_empty_view"
     * with resource AppResourceIds.COMMON_EMPTY_VIEW fills slot 4 of the bindings array as a child
     * binding rather than a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    private final ProductItemBindingBase emptyView;

    @NonNull
    private final LottieAnimationView animationView;

    /**
     * Bits: 1 toolbar, 2 loading model, 4 error model, 8 view model, 16 list model, 32 full
     * refresh.
     */
    private long dirtyFlags = -1;

    static {
        INCLUDES.setIncludes(
                0,
                new String[] { "common_empty_view" },
                new int[] { 4 },
                new int[] { AppResourceIds.COMMON_EMPTY_VIEW });
    }

    public ToolbarScreenBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The 5 slots are 0 root, 1 toolbar, 2 recycler, 3 animation view and 4 the included child
        // binding.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    private ToolbarScreenBinding(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        super(component, view, 5, (RecyclerView) bindings[2], (ToolbarView) bindings[1]);

        root = (ConstraintLayout) bindings[0];
        root.setTag(null);

        emptyView = (ProductItemBindingBase) bindings[4];
        // Registers the included binding as a child of this one so it is handled alongside this
        // binding.
        setContainedBinding(emptyView);

        animationView = (LottieAnimationView) bindings[3];
        animationView.setTag(null);

        recyclerView.setTag(null);
        this.toolbar.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so callers also see empty-view changes
        // that this binding has not yet applied.
        return emptyView.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        @Nullable
        RoomConfiguratorViewModel viewModel = this.viewModel;

        // This local holds the ToolbarModel and shadows the toolbar view field, which is why the
        // view is reached as this.toolbar below.
        ToolbarModel toolbar = null;
        ImageLabelActionView errorViewModel = null;
        HiddenToggleItem availability = null;
        ItemsModel list = null;
        Boolean listRecyclerItemsHidden = null;
        @Nullable List<QuestionViewModel> listRecyclerItemsItem = null;
        boolean booleanValue = false;
        boolean booleanValue2 = false;
        Boolean viewModelListQuestionsViewModelIsHidden = null;

        // 63 is every bit. The masks are 41 = 32 | 8 | 1 for the toolbar, 42 = 32 | 8 | 2 for
        // loading, 44 = 32 | 8 | 4 for error and 56 = 32 | 16 | 8 for the list.
        if ((dirtyFlags & 63L) != 0L) {
            if ((dirtyFlags & 41L) != 0L) {
                if (viewModel != null) {
                    toolbar = viewModel.getToolbar();
                }
                updateRegistration(0, toolbar);
            }

            if ((dirtyFlags & 42L) != 0L) {
                if (viewModel != null) {
                    availability = viewModel.getLoadingViewModel();
                }

                updateRegistration(1, availability);
                if (availability != null) {
                    // The loading model's hidden flag reaches this pass through that model's
                    // property 0 setting bit 2. If the model is null, the flag stays null and
                    // safeUnbox gives false.
                    viewModelListQuestionsViewModelIsHidden = availability.isHidden();
                }
                booleanValue = ViewDataBinding.safeUnbox(viewModelListQuestionsViewModelIsHidden);
            }

            if ((dirtyFlags & 44L) != 0L) {
                if (viewModel != null) {
                    errorViewModel = viewModel.getErrorViewModel();
                }
                updateRegistration(2, errorViewModel);
            }

            if ((dirtyFlags & 56L) != 0L) {
                if (viewModel != null) {
                    list = viewModel.getQuestionsViewModel();
                }
                updateRegistration(4, list);
                // Items and the hidden flag come from the same list model. A null list yields null
                // items and false.
                if (list != null) {
                    listRecyclerItemsHidden = list.isHidden();
                    listRecyclerItemsItem = list.getItems();
                }
                booleanValue2 = ViewDataBinding.safeUnbox(listRecyclerItemsHidden);
            }
        }
        if ((dirtyFlags & 44L) != 0L) {
            emptyView.setModel(errorViewModel);
        }
        if ((dirtyFlags & 42L) != 0L) {
            BindingAdapters.bindHidden(animationView, booleanValue);
        }
        if ((dirtyFlags & 56L) != 0L) {
            // Items and the hidden state are always applied together in one pass whenever bit 16,
            // 8 or 32 is set.
            VisibilityBindingAdapters.submitRecyclerItems(recyclerView, listRecyclerItemsItem);
            VisibilityBindingAdapters.bindHiddenAnimated(recyclerView, booleanValue2);
        }
        if ((dirtyFlags & 41L) != 0L) {
            this.toolbar.setViewModel(toolbar);
        }

        // Runs the child binding's pending work now, so the error model set above reaches its
        // views in this same pass.
        executeBindingsOn(emptyView);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 32L;
        }
        // The child is invalidated as well, so a full refresh also redraws the empty view.
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        // Routes by the local field id each model was registered under; an unknown id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarState((ToolbarModel) object, fieldId);
            case 1 :
                return onChangeLabelState((HiddenToggleItem) object, fieldId);
            case 2 :
                return onChangeEmptyState((ImageLabelActionView) object, fieldId);
            case 3 :
                return onChangeScreenState((RoomConfiguratorViewModel) object, fieldId);
            case 4 :
                return onChangeListState((ItemsModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbarState(ToolbarModel state, int position) {
        if (position == 0) {
            synchronized (this) {
                dirtyFlags = 1 | dirtyFlags;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles the HiddenToggleItem registered under field 1, the loading model. Property 0 sets
     * bit 2, which appears only in mask 42, so only the animation view is rebound.
     */
    private boolean onChangeLabelState(HiddenToggleItem state, int position) {
        if (position == 0) {
            synchronized (this) {
                dirtyFlags = 2 | dirtyFlags;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmptyState(ImageLabelActionView state, int position) {
        if (position == 0) {
            synchronized (this) {
                dirtyFlags = 4 | dirtyFlags;
            }
            return true;
        }
        return false;
    }

    /**
     * Property 0 of the view model sets bit 8, present in all four child masks, so every child is
     * re-read.
     */
    private boolean onChangeScreenState(RoomConfiguratorViewModel state, int position) {
        if (position == 0) {
            synchronized (this) {
                dirtyFlags = 8 | dirtyFlags;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeListState(ItemsModel state, int position) {
        if (position == 0) {
            synchronized (this) {
                dirtyFlags = 16 | dirtyFlags;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setViewModel((RoomConfiguratorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RoomConfiguratorViewModel viewModel) {
        // Registers the new view model under field 3 so the old one is no longer observed. Bit 8
        // then refreshes every child in the next pass.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
