/*
 * Binds a CategoryScreenComponent to a category screen made of a header include, a list card
 * include, a loading include, a products RecyclerView, a search button and an animation view. The
 * component arrives through setPagerData or through setVariable with id 2. executeBindings walks
 * from it to the nested models, registers a listener on each under its own slot, and hands each
 * model to the view or included binding that shows it. Every slot owns one bit of dirtyFlags and
 * bit 0x400 stands for a full invalidation, so each bind step only checks the mask of the bits
 * that can alter its value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.model.Hidable;
import app.binding2.BindingDispatcher;
import app.binding2.ViewBindingAdapters;
import app.binding2.ViewBindings;
import app.button.ButtonModel;
import app.form.ImageLabelActionView;
import app.form.HiddenToggleItem;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.property.ImageResource;
import app.ui.categories.CategoryListViewModel;
import app.ui.categories.CategoryScreenComponent;
import app.ui.categories.CategoryScreenViewModel;
import com.airbnb.lottie.LottieAnimationView;
import com.rd.PageIndicatorView;
import promotion.PromotionalContentItem;
import promotion.PromotionalContentListViewModel;
import promotion.PromotionalScreenBase;

import java.util.List;

public class ProductCategoryBinding extends HeaderPagerBinding {

    /**
     * Tells mapBindings which included layouts sit inside which view: the root (index 0) holds the
     * layouts mapped at indices 6 and 7, and the view at index 1 holds the one mapped at index 5.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(0,
            new String[]{"product_category_list_container", "common_empty_view"},
            new int[]{6, 7},
            new int[]{LayoutIds.product_category_list_container, LayoutIds.common_empty_view});
        INCLUDES.setIncludes(1,
            new String[]{"main_tab_products_promotional_content_loading"},
            new int[]{5},
            new int[]{LayoutIds.main_tab_products_promotional_content_loading});
        VIEW_ID_MAP = new SparseIntArray();
        // The page indicator is found by view id rather than by binding tag, and it is stored at
        // index 8.
        VIEW_ID_MAP.put(ViewIds.page_indicator, 8);
    }

    /**
     * Bits: 0x1 is the products model's loading model (slot 0), 0x2 the product list (slot 1), 0x4
     * the category adapter (slot 2), 0x8 the products model (slot 3), 0x10 the error model (slot
     * 4), 0x20 the title model (slot 5), 0x40 the pager data (slot 6), 0x80 the category list
     * model (slot 7), 0x200 the category list loading model (slot 9) and 0x400 a full
     * invalidation.
     */
    private long dirtyFlags = -1L;
    private final ShimmerBinding loadingView;
    private final ConstraintLayout root;
    private final LottieAnimationView lottieView;
    private final ProductItemBindingBase categoryList;

    public ProductCategoryBinding(DataBindingComponent bindingComponent, View view) {
        // Nine views are mapped: 0 root, 1 layout, 2 recycler view, 3 search button, 4 animation
        // view, 5 loading include, 6 header include, 7 category list include and 8 page indicator.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, INCLUDES, VIEW_ID_MAP));
    }

    private ProductCategoryBinding(DataBindingComponent bindingComponent, View root, Object... bindings) {
        // 10 is the number of observable slots, 0 to 9, that onFieldChange dispatches on.
        super(bindingComponent, root, 10
            , (RecyclerBinding4) bindings[6]
            , (PageIndicatorView) bindings[8]
            , (ConstraintLayout) bindings[1]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
        );
        // Each included binding is attached as a contained child of this one.
        setContainedBinding(this.header);
        this.root = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings read to locate these views.
        this.root.setTag(null);
        this.categoryList = (ProductItemBindingBase) bindings[7];
        setContainedBinding(this.categoryList);
        this.loadingView = (ShimmerBinding) bindings[5];
        setContainedBinding(this.loadingView);
        this.lottieView = (LottieAnimationView) bindings[4];
        this.lottieView.setTag(null);
        this.layout.setTag(null);
        this.recyclerView.setTag(null);
        this.searchButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeEmptyView(RecyclerBinding4 emptyView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Like every onChange handler here, it reacts only to field id 0 and sets its slot's bit, here
     * 0x40. It does this under the same lock that executeBindings uses to read and clear the
     * flags.
     */
    private boolean onChangeCategoriesModel(CategoryScreenComponent categoriesModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCategoryListModel(CategoryScreenViewModel categoryListModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCategoryAdapter(CategoryListViewModel categoryAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePageIndicator(ImageLabelActionView pageIndicator, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingModel(HiddenToggleItem loadingModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProductsModel(PromotionalScreenBase productsModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeListCardModel(HiddenToggleItem listCardModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProductList(PromotionalContentListViewModel productList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFabModel(ButtonModel fabModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPagerData(CategoryScreenComponent pagerData) {
        // Slot 6 listens to the component itself, so a whole-object change on it sets 0x40 through
        // onChangeCategoriesModel.
        updateRegistration(6, pagerData);
        this.pagerData = pagerData;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        // Reports variable id 2, the id that setVariable accepts, as changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any of the three included bindings also counts as pending here.
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (categoryList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses assignment rather than OR because 0x400 is part of every mask that selects a
            // bind step, so this one bit rebinds everything.
            dirtyFlags = 0x400L;
        }
        loadingView.invalidateAll();
        header.invalidateAll();
        categoryList.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Locals start as null or false, and each one is passed to a view only under the same mask
        // that filled it, so skipped steps never push these defaults.
        CategoryScreenComponent pagerData = this.pagerData;
        ImageLabelActionView errorViewModel = null;
        HiddenToggleItem loadingViewModel = null;
        List<PromotionalContentItem> productListAdapterItems = null;
        ImageResource categoryTitleDrawables = null;
        boolean categoryListModelLoadingViewHiddenBooleanViewGONEViewVISIBLE = false;
        ButtonModel categoryTitleText = null;
        CategoryListViewModel categoryAdapter = null;

        // 0x6ff is every bit except 0x100. With no bit set nothing is re-read, and only the
        // included bindings run.
        if ((dirtyFlags & 0x6ffL) != 0) {

            // The products model is needed when the pager data, the products model, either of its
            // two children, or everything changed. Example: a product list notification alone
            // gives 0x2, which passes this mask and 0x44a but not 0x449, so the items are re-read
            // and resubmitted while the loading view keeps its model.
            if ((dirtyFlags & 0x44bL) != 0) {
                PromotionalScreenBase productsModel = null;
                if (pagerData != null) {
                    productsModel = pagerData.getCategoryScreenAction();
                }
                // Re-registering on each pass moves the slot 3 listener to the current products
                // model, and a null value drops the listener on the previous one.
                updateRegistration(3, productsModel);

                if ((dirtyFlags & 0x449L) != 0) {
                    if (productsModel != null) {
                        loadingViewModel = productsModel.getLoadingViewModel();
                    }
                    updateRegistration(0, loadingViewModel);
                }

                if ((dirtyFlags & 0x44aL) != 0) {
                    PromotionalContentListViewModel productList = null;
                    if (productsModel != null) {
                        productList = productsModel.getPromotionalContentListViewModel();
                    }
                    updateRegistration(1, productList);

                    if (productList != null) {
                        // The list object is observed in slot 1, but its items are read only here,
                        // so the recycler view is refreshed when slot 1 reports a change or when a
                        // parent model changes.
                        productListAdapterItems = productList.getItems();
                    }
                }
            }

            if ((dirtyFlags & 0x460L) != 0) {
                if (pagerData != null) {
                    categoryTitleText = pagerData.getCategoryScreenTitle();
                }
                // Slot 5 watches the title ButtonModel, which supplies both the style and the text
                // for the search button.
                updateRegistration(5, categoryTitleText);

                if (categoryTitleText != null) {
                    categoryTitleDrawables = categoryTitleText.getStyle();
                }
            }

            // 0x6d4 gathers the bits that sit under the category list model: the model itself
            // (0x80), its adapter (0x4), its error model (0x10) and its loading model (0x200),
            // plus the pager data and a full invalidation.
            if ((dirtyFlags & 0x6d4L) != 0) {
                CategoryScreenViewModel categoryListModel = null;
                if (pagerData != null) {
                    categoryListModel = pagerData.getCategoryScreenViewModel();
                }
                updateRegistration(7, categoryListModel);

                if ((dirtyFlags & 0x4c4L) != 0) {
                    if (categoryListModel != null) {
                        categoryAdapter = categoryListModel.getCategoryListViewModel();
                    }
                    updateRegistration(2, categoryAdapter);
                }

                if ((dirtyFlags & 0x4d0L) != 0) {
                    if (categoryListModel != null) {
                        errorViewModel = categoryListModel.getErrorViewModel();
                    }
                    updateRegistration(4, errorViewModel);
                }

                if ((dirtyFlags & 0x6c0L) != 0) {
                    Hidable categoryListLoadingModel = null;
                    if (categoryListModel != null) {
                        categoryListLoadingModel = categoryListModel.getLoadingViewModel();
                    }
                    updateRegistration(9, categoryListLoadingModel);

                    // safeUnbox turns a missing loading model, or a null isHidden result, into
                    // false before the value is passed to bindHidden.
                    categoryListModelLoadingViewHiddenBooleanViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(
                        categoryListLoadingModel != null ? categoryListLoadingModel.isHidden() : null);
                }
            }
        }

        if ((dirtyFlags & 0x4c4L) != 0) {
            this.header.setListModel(categoryAdapter);
        }
        if ((dirtyFlags & 0x4d0L) != 0) {
            this.categoryList.setModel(errorViewModel);
        }
        if ((dirtyFlags & 0x449L) != 0) {
            this.loadingView.setViewModel(loadingViewModel);
        }
        if ((dirtyFlags & 0x6c0L) != 0) {
            ViewBindings.bindHidden(this.lottieView, categoryListModelLoadingViewHiddenBooleanViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x44aL) != 0) {
            ViewBindingAdapters.submitRecyclerItems(this.recyclerView, productListAdapterItems);
        }
        if ((dirtyFlags & 0x460L) != 0) {
            // The style is applied before the text state, and both come from the same title model.
            ViewBindings.bindButtonStyle(this.searchButton, categoryTitleDrawables);
            BindingDispatcher.bindTextState(this.searchButton, categoryTitleText);
        }
        // Children run last so they bind with the models set on them in this pass.
        ViewDataBinding.executeBindingsOn(this.loadingView);
        ViewDataBinding.executeBindingsOn(this.header);
        ViewDataBinding.executeBindingsOn(this.categoryList);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a listener notification to its slot's handler, which picks the dirty bit; an
        // unknown slot is reported as no change.
        switch (localFieldId) {
            case 0:
                return onChangeListCardModel((HiddenToggleItem) object, fieldId);
            case 1:
                return onChangeProductList((PromotionalContentListViewModel) object, fieldId);
            case 2:
                return onChangeCategoryAdapter((CategoryListViewModel) object, fieldId);
            case 3:
                return onChangeProductsModel((PromotionalScreenBase) object, fieldId);
            case 4:
                return onChangePageIndicator((ImageLabelActionView) object, fieldId);
            case 5:
                return onChangeFabModel((ButtonModel) object, fieldId);
            case 6:
                return onChangeCategoriesModel((CategoryScreenComponent) object, fieldId);
            case 7:
                return onChangeCategoryListModel((CategoryScreenViewModel) object, fieldId);
            case 8:
                return onChangeEmptyView((RecyclerBinding4) object, fieldId);
            case 9:
                return onChangeLoadingModel((HiddenToggleItem) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is applied and any other id returns false; a value of another type
        // makes the cast throw.
        if (2 == variableId) {
            setPagerData((CategoryScreenComponent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
