/*
 * Binds a ProductRowViewModel to a swipeable cart row of seventeen mapped views. setViewModel
 * registers the view model in observable slot 8. executeBindings then reads nine child objects
 * from it (badge, image, count label, price label, code, trailing button, secondary label, name,
 * unit label) and registers each in slots 0 to 7 and 9. A change in slot n reaches onFieldChange
 * and sets bit 1<<n in dirtyFlags. The data-driven binding steps each check their own bit together
 * with the view model bit 0x100 and the full-rebind bit 0x400, so a change in one child rebinds
 * only the views it feeds.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.DimenRes;
import app.res.IdRes;

public class CartItemBinding extends ProductRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // These four views are found by id and land at indexes 13 to 16 of the bindings array,
        // from which the constructor passes them to the superclass.
        viewsWithIds.put(IdRes.gradient_layout, 13);
        viewsWithIds.put(IdRes.background_top, 14);
        viewsWithIds.put(IdRes.background_bottom, 15);
        viewsWithIds.put(IdRes.background_container, 16);
    }

    /**
     * Bits 0x1 to 0x200 stand for observable slots 0 to 9, bit n for slot n, and 0x400 asks for a
     * full rebind; the starting -1 is overwritten by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container3;

    public CartItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen array slots, so indexes 0 to 16 are valid in the private constructor.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }
    private CartItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable slots, matching slots 0 to 9 used with
        // updateRegistration.
        super(bindingComponent, root, 10
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (com.solvodex.app.project.AddedProductQuantitySelectorView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (com.daimajia.swipe.SwipeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.container.setTag(null);
        this.actionIcon.setTag(null);
        this.quantityLabel.setTag(null);
        // Indexes 1 and 2 are kept in this class rather than handed to the superclass.
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.container3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.container3.setTag(null);
        this.quantitySelector.setTag(null);
        this.swipeLayout.setTag(null);
        this.actionContainer.setTag(null);
        this.statusText.setTag(null);
        this.detailText.setTag(null);
        this.deleteLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x400, so setting only this bit rebinds
                // all views, including the fixed elevations.
                dirtyFlags = 0x400L;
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
        // Only variable id 2 is accepted; other ids return false and leave the binding unchanged,
        // and a value of another type fails the cast.
        if (2 == variableId) {
            setViewModel((app.product.detail.ProductRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.product.detail.ProductRowViewModel ViewModel) {
        // Slot 8 drives bit 0x100, which every data mask in executeBindings includes, so a new
        // view model rereads all its children.
        updateRegistration(8, ViewModel);
        this.mItemViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts object to the type registered in that slot by executeBindings, so slot
        // numbers here and there must stay in step.
        switch (localFieldId) {
            case 0 :
                return onChangeStatus((app.form.TextImageView) object, fieldId);
            case 1 :
                return onChangeImage((app.ui3.IconItem) object, fieldId);
            case 2 :
                return onChangeCountLabel((app.text2.TextItem) object, fieldId);
            case 3 :
                return onChangeQuantity((app.text2.TextItem) object, fieldId);
            case 4 :
                return onChangeCode((app.text2.TextItem) object, fieldId);
            case 5 :
                return onChangeProduct((app.button.ButtonModel) object, fieldId);
            case 6 :
                return onChangeLabel((app.text2.TextItem) object, fieldId);
            case 7 :
                return onChangeName((app.text2.TextItem) object, fieldId);
            case 8 :
                return onChangeViewModel((app.product.detail.ProductRowViewModel) object, fieldId);
            case 9 :
                return onChangePrice((app.text2.TextItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatus(app.form.TextImageView Status, int fieldId) {
        // Each of these handlers sets bit 1<<n for its slot n, and only for fieldId 0; other field
        // ids return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImage(app.ui3.IconItem Image, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountLabel(app.text2.TextItem CountLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuantity(app.text2.TextItem Quantity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCode(app.text2.TextItem Code, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProduct(app.button.ButtonModel Product, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(app.text2.TextItem Label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeName(app.text2.TextItem Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(app.product.detail.ProductRowViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 holds the object that executeBindings reads through getUnitLabel, so its bit 0x200
     * refreshes deleteLabel.
     */
    private boolean onChangePrice(app.text2.TextItem Price, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock lets changes that arrive during binding
            // set new bits for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.text2.TextItem countLabel = null;
        app.form.TextImageView status = null;
        app.ui3.IconItem image = null;
        app.text2.TextItem quantity = null;
        app.text2.TextItem code = null;
        app.property.ImageResource productIcon = null;
        app.text2.TextItem name = null;
        app.product.detail.ProductRowViewModel viewModel = mItemViewModel;
        app.action.TapAction viewModelClickAction = null;
        app.button.ButtonModel productViewModelGetTrailingButton = null;
        app.text2.TextItem secondaryLabel = null;
        java.lang.String productTitle = null;
        app.text2.TextItem unitLabel = null;

        // 0x7ff covers all eleven bits, so the reads below are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // The click action is not registered itself, so it is reread only when the view model
            // changes (0x100) or on a full rebind (0x400).
            if ((dirtyFlags & 0x500L) != 0) {

                // read viewModel.clickAction
                viewModelClickAction = ((viewModel != null) ? (viewModel.getClickAction()) : (null));
            }
            // Mask 0x501 is the badge bit plus 0x100 and 0x400. Example: if only the badge fires,
            // dirtyFlags is 0x1, this is the only inner branch that matches, and only quantityText
            // is rebound below.
            if ((dirtyFlags & 0x501L) != 0) {

                // read viewModel.badge
                status = ((viewModel != null) ? (viewModel.getBadge()) : (null));
                // Registering even a null value keeps slot 0 following the current badge when the
                // view model or its badge changes.
                updateRegistration(0, status);
            }
            if ((dirtyFlags & 0x502L) != 0) {

                // read viewModel.image
                image = ((viewModel != null) ? (viewModel.getImage()) : (null));
                updateRegistration(1, image);
            }
            if ((dirtyFlags & 0x504L) != 0) {

                if (viewModel != null) {
                    // read viewModel.countLabel
                    countLabel = viewModel.getCountLabel();
                }
                updateRegistration(2, countLabel);
            }
            if ((dirtyFlags & 0x508L) != 0) {

                if (viewModel != null) {
                    // read viewModel.quantity
                    quantity = viewModel.getPriceLabel();
                }
                updateRegistration(3, quantity);
            }
            if ((dirtyFlags & 0x510L) != 0) {

                if (viewModel != null) {
                    // read viewModel.code
                    code = viewModel.getCode();
                }
                updateRegistration(4, code);
            }
            if ((dirtyFlags & 0x520L) != 0) {

                if (viewModel != null) {
                    // read viewModel.trailingButton
                    productViewModelGetTrailingButton = viewModel.getTrailingButton();
                }
                // Title and icon are read only from a non-null trailing button; otherwise both
                // stay null and titleView is bound with null for each.
                updateRegistration(5, productViewModelGetTrailingButton);


                if (productViewModelGetTrailingButton != null) {
                    // read viewModel.trailingButton.title
                    productTitle = productViewModelGetTrailingButton.getTitle();
                    // read viewModel.trailingButton.icon
                    productIcon = productViewModelGetTrailingButton.getIcon();
                }
            }
            if ((dirtyFlags & 0x540L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.secondaryLabel
                            secondaryLabel = viewModel.getSecondaryLabel();
                        }
                updateRegistration(6, secondaryLabel);
            }
            if ((dirtyFlags & 0x580L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.name
                            name = viewModel.getName();
                        }
                updateRegistration(7, name);
            }
            // Mask 0x700 is the unit label bit 0x200 plus 0x100 and 0x400.
            if ((dirtyFlags & 0x700L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.unitLabel
                            unitLabel = viewModel.getUnitLabel();
                        }
                updateRegistration(9, unitLabel);
            }
        }

        if ((dirtyFlags & 0x510L) != 0) {

            // nameText shows the code object and priceText below shows the count label, each
            // refreshed by its child bit, 0x100 or 0x400.
            app.binding2.BindingDispatcher.bindTextModel(this.nameText, code);
        }
        if ((dirtyFlags & 0x504L) != 0) {

            app.binding2.BindingDispatcher.bindTextModel(this.priceText, countLabel);
        }
        // No data bit feeds these elevations, so they are applied only on a full rebind: the
        // container's comes from a dimension resource, actionIcon and quantityLabel get the fixed
        // values 2 and 3.
        if ((dirtyFlags & 0x400L) != 0) {

                app.binding2.ViewBindings.bindElevation(this.container, this.container.getResources().getDimension(DimenRes.card_elevation));
                app.binding2.ViewBindings.bindElevationDp(this.actionIcon, 2.0f);
                app.binding2.ViewBindings.bindElevationDp(this.quantityLabel, 3.0f);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            app.binding2.BindingAdapters.bindIconItem(this.actionIcon, image);
        }
        if ((dirtyFlags & 0x540L) != 0) {

            app.binding2.BindingDispatcher.bindTextModel(this.quantityLabel, secondaryLabel);
        }
        if ((dirtyFlags & 0x520L) != 0) {

                // The drawable is set before the text; both come from the trailing button read
                // under 0x520.
                app.binding2.ViewBindings.bindDrawableTop(this.titleView, productIcon);
            app.layout.TextViewUtils.setTextIfChanged(this.titleView, productTitle);
        }
        if ((dirtyFlags & 0x500L) != 0) {

                app.binding2.ViewBindings.bindOnClick(this.container3, viewModelClickAction);
            // The selector receives the whole view model under the 0x500 mask, so changes inside
            // the child objects do not push it again.
            this.quantitySelector.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x501L) != 0) {

                // quantityText shows the badge object, refreshed by bit 0x1, 0x100 or 0x400.
                app.binding2.BindingAdapters.bindTextImage(this.quantityText, status);
        }
        if ((dirtyFlags & 0x580L) != 0) {

            app.binding2.BindingDispatcher.bindTextModel(this.statusText, name);
        }
        if ((dirtyFlags & 0x508L) != 0) {

            app.binding2.BindingDispatcher.bindTextModel(this.detailText, quantity);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            app.binding2.BindingDispatcher.bindTextModel(this.deleteLabel, unitLabel);
        }
    }
}
