/*
 * Binds a ProductsSection to a section view with a title, subtitle, hint, a recycler list and a
 * details panel. setViewModel registers the section in observable slot 3. executeBindings reads
 * its product count, title and view-all button and registers them in slots 0 to 2, and also reads
 * the hidden flag and item list, which are not registered. Each slot n sets bit 1<<n on change,
 * 0x8 marks the section and 0x10 a full rebind, and each binding step checks only the bits of the
 * values it uses. dirtyFlags is shared under synchronized(this) and taken and cleared at the start
 * of each bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ColorRes;

import java.util.List;

public class ProductSectionBinding extends ProductsSectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;

    /**
     * The starting -1 is overwritten by invalidateAll in the constructor, which sets only 0x10.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout detailsLayout;

    public ProductSectionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six array slots; indexes 0 and 2 are kept here as the root container and the details
        // panel, and the rest go to the superclass.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private ProductSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots, matching the slots 0 to 3 passed to updateRegistration.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.title.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.detailsLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.detailsLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.subtitle.setTag(null);
        this.hint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x10, so this bit alone rebinds all
                // views, including the fixed styling.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setViewModel((app.room.products.ProductsSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.room.products.ProductsSection ViewModel) {
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((app.form.TextImageView) object, fieldId);
            case 1 :
                return onChangeTitle((app.text2.TextItem) object, fieldId);
            case 2 :
                return onChangeDetail((app.button.ButtonModel) object, fieldId);
            case 3 :
                return onChangeViewModel((app.room.products.ProductsSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(app.form.TextImageView Header, int fieldId) {
        // Each handler below sets bit 1<<n for its slot n, and only for fieldId 0; other field ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(app.text2.TextItem Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail(app.button.ButtonModel Detail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(app.room.products.ProductsSection ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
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
        app.room.products.ProductsSection viewModel = mViewModel;
        app.form.TextImageView viewModelProductCount = null;
        boolean viewboolean = false;
        app.button.ButtonModel viewModelViewAllButton = null;
        app.text2.TextItem viewModelTitle = null;
        java.lang.Boolean viewModelIsHidden = null;
        List<app.room.products.ProductItem> viewModelProducts = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 is the product count bit 0x1 plus 0x8 and 0x10; the other inner masks
            // follow the same pattern for bits 0x2 and 0x4.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.productCount
                    viewModelProductCount = viewModel.getProductCount();
                }
                updateRegistration(0, viewModelProductCount);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                // read viewModel.title
                viewModelTitle = ((viewModel != null) ? (viewModel.getTitle()) : (null));

                updateRegistration(1, viewModelTitle);
            }

            if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.viewAllButton
                            viewModelViewAllButton = viewModel.getViewAllButton();
                        }
                updateRegistration(2, viewModelViewAllButton);
            }

            // The hidden flag and item list are not registered, so they are reread only when the
            // section changes or on a full rebind. Example: a change in the view-all button alone
            // gives dirtyFlags 0x4, so only the 0x1c branches run and the list is not resubmitted.
            if ((dirtyFlags & 0x18L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isHidden
                            viewModelIsHidden = viewModel.isHidden();
                            // read viewModel.products
                            viewModelProducts = viewModel.getItems();
                        }


                        // read safeUnbox(viewModel.isHidden)
                        viewboolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsHidden);
            }
        }

        // Fixed styling, applied only on a full rebind since no data bit feeds it: the title and
        // hint drawables get the drawable_tint color, the details panel a 4.0f elevation, and the
        // hint is passed 6.
        if ((dirtyFlags & 0x10L) != 0) {

                app.binding2.ViewBindingAdapters.tintCompoundDrawables(this.title, androidx.databinding.ViewDataBinding.getColorFromResource(this.title, ColorRes.drawable_tint));
                app.binding2.ViewBindings.bindElevationDp(this.detailsLayout, 4.0f);
                app.binding2.ViewBindingAdapters.tintCompoundDrawables(this.hint, androidx.databinding.ViewDataBinding.getColorFromResource(this.hint, ColorRes.drawable_tint));
                app.binding2.ViewBindingAdapters.bindColorResource(this.hint, 6);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // title shows the product count object, while subtitle below shows the section's title
            // text.
            app.binding2.BindingAdapters.bindTextImage(this.title, viewModelProductCount);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                app.binding2.ViewBindings.bindHidden(this.container, viewboolean);
                // A null item list is passed straight to submitRecyclerItems when the section is
                // null.
                app.binding2.ViewBindingAdapters.submitRecyclerItems(this.recyclerView, viewModelProducts);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            app.binding2.BindingDispatcher.bindTextModel(this.subtitle, viewModelTitle);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            app.binding2.BindingDispatcher.bindButtonModel(this.hint, viewModelViewAllButton);
        }
    }
}
