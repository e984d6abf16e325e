/*
 * Binds a CategoryScreen to a page made of a toolbar, a Lottie animation and two included layouts:
 * a category list container and an empty view. The screen, its toolbar, its content model and the
 * content's list, error and loading models are each observed under their own local field. A change
 * notification sets one dirty bit, and executeBindings re-reads only the getter chains whose mask
 * includes that bit before pushing values to the toolbar, the child bindings and the animation
 * view. The included bindings are invalidated, checked and executed together with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindings;
import app.ui.categories.CategoryListViewModel;
import app.ui.categories.CategoryScreenViewModel;
import app.content.ToolbarModel;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;
import app.binding.model.Hidable;
import category.CategoryScreen;
import app.res.LayoutIds;

import com.airbnb.lottie.LottieAnimationView;
import com.solvodex.app.common.ToolbarView;

public class CategoryPageBinding extends CategoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Layout index 0 includes two layouts, placed in binding slots 3 and 4, and mapBindings
        // creates their bindings there.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
            , new String[] {"product_category_list_container", "common_empty_view"}
            , new int[] {3, 4}
            , new int[] {LayoutIds.product_category_list_container,
                LayoutIds.common_empty_view});
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 list model, 0x2 toolbar, 0x4 error model, 0x8 screen, 0x10 content, 0x20 list
     * binding, 0x40 loading model, 0x80 full invalidation.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mConstraintLayout;
    @NonNull
    private final ProductItemBindingBase mEmptyView;
    @NonNull
    private final LottieAnimationView mLottieView;

    public CategoryPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root layout, 1 toolbar, 2 Lottie animation, 3 list container binding, 4
        // empty-view binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CategoryPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields are reserved, one for each observable handled in onFieldChange.
        super(bindingComponent, root, 7
            , (RecyclerBinding4) bindings[3]
            , (ToolbarView) bindings[1]
            );
        // Records this binding as the parent of the included binding.
        setContainedBinding(this.drawer);
        this.mConstraintLayout = (ConstraintLayout) bindings[0];
        this.mConstraintLayout.setTag(null);
        this.mEmptyView = (ProductItemBindingBase) bindings[4];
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
                mDirtyFlags = 0x80L;
        }
        // Children are invalidated too, so a full rebind also rewrites everything inside the
        // included layouts.
        this.drawer.invalidateAll();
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
        // The page still counts as pending while either included binding has work, even when its
        // own flags are clear.
        if (this.drawer.hasPendingBindings()) {
            return true;
        }
        if (mEmptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (2 == variableId) {
                setViewModel((CategoryScreen) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CategoryScreen ViewModel) {
        // Local field 3 observes the screen, and bit 0x8 is in every mask in executeBindings, so
        // all derived values are read again.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps a local field id to its own dirty bit; only field id 0 is acted on, and
        // other property ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((CategoryListViewModel) object, fieldId);
            case 1 :
                return onChangeToolbar((ToolbarModel) object, fieldId);
            case 2 :
                return onChangeEmpty((ImageLabelActionView) object, fieldId);
            case 3 :
                return onChangePage((CategoryScreen) object, fieldId);
            case 4 :
                return onChangeContent((CategoryScreenViewModel) object, fieldId);
            case 5 :
                return onChangeCategoryList((RecyclerBinding4) object, fieldId);
            case 6 :
                return onChangeFooter((HiddenToggleItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(CategoryListViewModel Header, int fieldId) {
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
    private boolean onChangeEmpty(ImageLabelActionView Empty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePage(CategoryScreen Page, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContent(CategoryScreenViewModel Content, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCategoryList(RecyclerBinding4 CategoryList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(HiddenToggleItem Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a notification arriving mid-pass
        // sets new bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryScreen ViewModel = mViewModel;
        ToolbarModel Toolbar = null;
        boolean loadingViewModelIsHidden = false;
        CategoryListViewModel contentCategoryListViewModel = null;
        CategoryScreenViewModel Content = null;
        ImageLabelActionView contentErrorViewModel = null;
        Boolean loadingViewModelIsHidden1 = null;
        Hidable contentLoadingViewModel = null;

        // 0xdf is every bit except 0x20; the nested masks below split it by which getter chain
        // each bit feeds.
        if ((dirtyFlags & 0xdfL) != 0) {


            // The toolbar is read again for the screen bit, its own bit or full invalidation
            // (0x8a).
            if ((dirtyFlags & 0x8aL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.toolbar
                    Toolbar = ViewModel.getToolbar();
                }
                updateRegistration(1, Toolbar);
            }


            // The content model feeds three branches below, so it is fetched once when any of
            // their bits (0xdd) is set.
            if ((dirtyFlags & 0xddL) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.categoryListContainer
                            Content = ViewModel.getCategoryListContainer();
                        }
                updateRegistration(4, Content);


                if ((dirtyFlags & 0x99L) != 0) {

                            if (Content != null) {
                                // read ViewModel.categoryListContainer.categoryListViewModel
                                contentCategoryListViewModel = Content.getCategoryListViewModel();
                            }
                    // Registering after the read moves observation to the list model held now,
                    // replacing the previous one.
                    updateRegistration(0, contentCategoryListViewModel);
                }
                if ((dirtyFlags & 0x9cL) != 0) {

                            if (Content != null) {
                                // read ViewModel.categoryListContainer.errorViewModel
                                contentErrorViewModel = Content.getErrorViewModel();
                            }
                    updateRegistration(2, contentErrorViewModel);
                }
                // Example: a loading-model notification sets only 0x40, which matches 0xdd and
                // 0xd8 but not 0x8a, 0x99 or 0x9c, so only the content and loading model are read
                // again and only the animation view is updated.
                if ((dirtyFlags & 0xd8L) != 0) {

                            if (Content != null) {
                                // read ViewModel.categoryListContainer.loadingViewModel
                                contentLoadingViewModel = Content.getLoadingViewModel();
                            }
                    updateRegistration(6, contentLoadingViewModel);


                            // A null loading model leaves the boxed value null, and safeUnbox
                            // turns that into false.
                            if (contentLoadingViewModel != null) {
                                // read ViewModel.categoryListContainer.loadingViewModel.isHidden
                                loadingViewModelIsHidden1 = contentLoadingViewModel.isHidden();
                            }
                        // read ViewModel.categoryListContainer.loadingViewModel.isHidden
                        loadingViewModelIsHidden = ViewDataBinding.safeUnbox(loadingViewModelIsHidden1);
                }
            }
        }
        // Each write uses the same mask as the read that produced its value, so a view is touched
        // only when its source could have changed.
        if ((dirtyFlags & 0x99L) != 0) {

            this.drawer.setListModel(contentCategoryListViewModel);
        }
        if ((dirtyFlags & 0x9cL) != 0) {

            this.mEmptyView.setModel(contentErrorViewModel);
        }
        if ((dirtyFlags & 0xd8L) != 0) {

            ViewBindings.visibleOrGone(this.mLottieView, loadingViewModelIsHidden);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            this.toolbar.setViewModel(Toolbar);
        }
        // Runs the child bindings now, so the models just handed to them reach their views in this
        // same pass.
        executeBindingsOn(this.drawer);
        executeBindingsOn(mEmptyView);
    }
}
