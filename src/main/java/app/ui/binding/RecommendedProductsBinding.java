/*
 * Binds a recommended-products screen's view model onto a toolbar, a product list, an animation, a
 * content area, an included empty view and a button-styled text view. Setting the view model, or a
 * change in any of the nine observed objects it exposes, sets a bit in a shared dirty mask and
 * requests a rebind. executeBindings later takes and clears that mask and refreshes only the views
 * whose bits are set. Each observed object is tied to one listener slot and is re-registered
 * whenever its owner is re-read, so replacing a nested object moves the listener to the new
 * instance. The included empty view is a child binding that is invalidated, polled and executed
 * together with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.solvodex.app.common.ToolbarView;
import com.solvodex.app.product.RecommendedProductsActivity;

import java.util.List;

import app.binding2.TextBindings;
import app.binding2.ViewBindingAdapters;
import app.binding2.ViewBindings;
import app.button.ButtonModel;
import app.form.ImageLabelActionView;
import app.form.HiddenToggleItem;
import app.binding.model.Hidable;
import cart.CartItem;
import cart.CartSectionModel;
import cart.RecommendedProductsView;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.text2.TextItem;
import app.content.ToolbarModel;
import app.property.ViewModelHolder;

public class RecommendedProductsBinding extends ToolbarListBinding  {

    /**
     * Describes the single include: the root at index 0 includes common_empty_view, and that
     * include's binding is stored at index 6 of the eight-entry mapped views array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, new String[] {"common_empty_view"}, new int[] {6}, new int[] {LayoutIds.common_empty_view});
        sViewsWithIds = new SparseIntArray();
        // The view with id container has no binding tag, so it is found by id and stored at index
        // 7, where the super constructor picks it up.
        sViewsWithIds.put(ViewIds.container, 7);
    }
    // views
    private final ConstraintLayout rootLayout2;
    private final ProductItemBindingBase emptyView;
    private final ConstraintLayout contentLayout;
    private final LottieAnimationView animationView;

    /**
     * Maps the inflated hierarchy into an array of eight entries using the include and id tables,
     * then passes that array to the private constructor.
     */
    public RecommendedProductsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RecommendedProductsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine is the number of observable listener slots, matching cases 0 to 8 in onFieldChange.
        // The cast indexes decide which mapped view becomes each inherited field, so they must
        // follow the index layout of the tables above.
        super(bindingComponent, root, 9
            , (ConstraintLayout) bindings[7]
            , (RecyclerView) bindings[3]
            , (ToolbarView) bindings[1]
            , (TextView) bindings[4]
            );
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers that were used only to map views into the bindings
        // array.
        this.rootLayout2.setTag(null);
        this.emptyView = (ProductItemBindingBase) bindings[6];
        // Registering the included binding as contained ties it to this binding; it is also
        // invalidated, polled and executed explicitly further down.
        setContainedBinding(this.emptyView);
        this.contentLayout = (ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.animationView = (LottieAnimationView) bindings[5];
        this.animationView.setTag(null);
        this.listView.setTag(null);
        this.toolbar.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills every view.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-refresh bit, and every mask tested in executeBindings includes
                // it, so every view is rebound. Assigning instead of OR-ing drops any finer bits,
                // which the full refresh covers anyway.
                dirtyFlags = 0x200L;
        }
        // Cascades the refresh into the included empty view, which keeps its own flags.
        emptyView.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work when either this binding or its included empty view has changes
            // that have not been applied yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the view model, is accepted; any other id returns false so the
        // caller can tell that the variable does not belong to this layout.
        if (2 == variableId) {
            setViewModel((RecommendedProductsView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(RecommendedProductsView ViewModel) {
        // Slot 7 listens to the view model itself and replaces the listener on any previous model;
        // a null model leaves the slot without a listener.
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 appears in every mask that reads from the view model, so a new model re-reads
            // all nested objects and rebinds every view.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration: 0 toolbar, 1 loading
        // indicator, 2 installation guidelines, 3 header label, 4 add-products button, 5 error
        // view model, 6 disclaimer, 7 view model, 8 recommended products container. Each handler
        // sets bit 1 << slot only for a change reported under field id 0. Any other field id
        // returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarViewModel((ToolbarModel) object, fieldId);
            case 1 :
                return onChangeViewModelRefresh((HiddenToggleItem) object, fieldId);
            case 2 :
                return onChangeViewModelBanner((ButtonModel) object, fieldId);
            case 3 :
                return onChangeViewModelHeader((TextItem) object, fieldId);
            case 4 :
                return onChangeViewModelButton((ButtonModel) object, fieldId);
            case 5 :
                return onChangeViewModelLoading((ImageLabelActionView) object, fieldId);
            case 6 :
                return onChangeViewModelTitle((ButtonModel) object, fieldId);
            case 7 :
                return onChangeRecommendationsViewModel((RecommendedProductsView) object, fieldId);
            case 8 :
                return onChangeViewModelProducts((CartSectionModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarViewModel(ToolbarModel ToolbarViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefresh(HiddenToggleItem ViewModelRefresh, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButton(ButtonModel ViewModelButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBanner(ButtonModel ViewModelBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeader(TextItem ViewModelHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ButtonModel ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecommendationsViewModel(RecommendedProductsView RecommendationsViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ImageLabelActionView ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProducts(CartSectionModel ViewModelProducts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the mask in one locked step, so a change reported while views are
            // being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecommendedProductsView ViewModel = mViewModel;
        float ViewModelButtonIsEnabledViewTransparencyOnDisabled = 0.0f;
        ToolbarModel ToolbarViewModel;
        ImageLabelActionView ViewModelEmptyView;
        List<ViewModelHolder> ViewModelItems;
        ButtonModel ViewModelButtonModel;
        boolean ViewModelCartListValueIsHidden;
        boolean ViewModelLoadingValueIsHidden;

        // 0x3ff covers every slot bit plus the full-refresh bit. When none of them is set, all
        // values fall back to null, false or 0, and no view update below runs.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Each sub-block reads its value only when its mask hits. For example, 0x281 combines
            // the toolbar slot 0x1, the view-model bit 0x80 and the full-refresh bit 0x200.
            if ((dirtyFlags & 0x281L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.toolbar
                    ToolbarViewModel = ViewModel.getToolbar();
                } else {
                    ToolbarViewModel = null;
                }
                // Re-registering on every read moves the slot-0 listener to whatever toolbar
                // object the model returns now.
                updateRegistration(0, ToolbarViewModel);
            } else {
                ToolbarViewModel = null;
            }
            if ((dirtyFlags & 0x282L) != 0) {
                Hidable ViewModelLoadingValue;
                if (ViewModel != null) {
                    // read ViewModel.loading
                    ViewModelLoadingValue = ViewModel.getLoadingViewModel();
                } else {
                    ViewModelLoadingValue = null;
                }
                updateRegistration(1, ViewModelLoadingValue);
                // safeUnbox turns a null Boolean into false, so a missing model or indicator binds
                // the animation's hidden state as false.
                ViewModelLoadingValueIsHidden = ViewDataBinding.safeUnbox(ViewModelLoadingValue != null ? ViewModelLoadingValue.isHidden() : null);
            } else {
                ViewModelLoadingValueIsHidden = false;
            }
            // 0x2a0 rebinds the included empty view from the error view model held on slot 5.
            if ((dirtyFlags & 0x2a0L) != 0) {
                if (ViewModel != null) {
                    ViewModelEmptyView = ViewModel.getErrorViewModel();
                } else {
                    ViewModelEmptyView = null;
                }
                updateRegistration(5, ViewModelEmptyView);
            } else {
                ViewModelEmptyView = null;
            }
            // 0x3dc joins every bit that depends on the products container: its own slot 0x100
            // plus the slots of the objects read from it, which are 0x4, 0x8, 0x10 and 0x40. The
            // container is therefore re-read and re-registered even when only one of its children
            // changed.
            if ((dirtyFlags & 0x3dcL) != 0) {
                CartSectionModel ViewModelCartListModel;
                if (ViewModel != null) {
                    // read ViewModel.cartList
                    ViewModelCartListModel = ViewModel.getRecommendedProductsContainer();
                } else {
                    ViewModelCartListModel = null;
                }
                updateRegistration(8, ViewModelCartListModel);
                // 0x3cc leaves out the button slot 0x10. A header change (0x8) rebuilds the list
                // here, while a change on the add-products button alone skips this block and
                // leaves the list untouched.
                if ((dirtyFlags & 0x3ccL) != 0) {
                    List<CartItem> ViewModelCartListValueCartItemList;
                    ButtonModel ViewModelGuideLineItemModel;
                    TextItem ViewModelHeaderItemModel;
                    ButtonModel ViewModelTitleItemModel;
                    if (ViewModelCartListModel != null) {
                        ViewModelCartListValueCartItemList = ViewModelCartListModel.getItems();
                        ViewModelGuideLineItemModel = ViewModelCartListModel.getInstallationGuidelines();
                        ViewModelHeaderItemModel = ViewModelCartListModel.headerLabel();
                        ViewModelTitleItemModel = ViewModelCartListModel.getDisclaimer();
                    } else {
                        ViewModelGuideLineItemModel = null;
                        ViewModelHeaderItemModel = null;
                        ViewModelTitleItemModel = null;
                        ViewModelCartListValueCartItemList = null;
                    }
                    updateRegistration(2, ViewModelGuideLineItemModel);
                    updateRegistration(3, ViewModelHeaderItemModel);
                    updateRegistration(6, ViewModelTitleItemModel);
                    // The header, cart items, disclaimer and guidelines are handed to
                    // RecommendedProductsActivity.createItems, and its result is what gets
                    // submitted to the list; all four are null when the container is null.
                    ViewModelItems = RecommendedProductsActivity.createItems(ViewModelHeaderItemModel, ViewModelCartListValueCartItemList, ViewModelTitleItemModel, ViewModelGuideLineItemModel);
                } else {
                    ViewModelItems = null;
                }
                // 0x390 leaves out the header, disclaimer and guidelines bits. Only the container,
                // the model, a full refresh or the button slot recompute the button.
                if ((dirtyFlags & 0x390L) != 0) {
                    if (ViewModelCartListModel != null) {
                        ViewModelButtonModel = ViewModelCartListModel.getAddProductsButton();
                    } else {
                        ViewModelButtonModel = null;
                    }
                    updateRegistration(4, ViewModelButtonModel);
                    // A null button model unboxes to false, so it is treated as disabled and the
                    // text view is drawn at alpha 0.6; an enabled button gives 1.0.
                    boolean ViewModelButtonIsEnabled = ViewDataBinding.safeUnbox(ViewModelButtonModel != null ? ViewModelButtonModel.isEnabled() : null);
                    if((dirtyFlags & 0x390L) != 0) {
                        if(ViewModelButtonIsEnabled) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    // dim the button while it is disabled
                    ViewModelButtonIsEnabledViewTransparencyOnDisabled = ViewModelButtonIsEnabled ? 1.0f : 0.6f;
                } else {
                    ViewModelButtonModel = null;
                }
                if ((dirtyFlags & 0x380L) != 0) {
                    // The content area's hidden state comes from the container; 0x380 means the
                    // container, the model or a full refresh changed.
                    ViewModelCartListValueIsHidden = ViewDataBinding.safeUnbox(ViewModelCartListModel != null ? ViewModelCartListModel.isHidden() : null);
                } else {
                    ViewModelCartListValueIsHidden = false;
                }
            } else {
                // These defaults apply when no container-dependent bit is set. The masks 0x3cc,
                // 0x390 and 0x380 all lie inside 0x3dc, so their view updates are skipped as well
                // and these values are never applied.
                ViewModelButtonIsEnabledViewTransparencyOnDisabled = 0.0f;
                ViewModelCartListValueIsHidden = false;
                ViewModelItems = null;
                ViewModelButtonModel = null;
            }
        } else {
            ViewModelButtonIsEnabledViewTransparencyOnDisabled = 0.0f;
            ViewModelLoadingValueIsHidden = false;
            ToolbarViewModel = null;
            ViewModelCartListValueIsHidden = false;
            ViewModelEmptyView = null;
            ViewModelItems = null;
            ViewModelButtonModel = null;
        }
        // The view updates test the same masks that were used for reading, so each view is touched
        // only when its inputs were recomputed in this pass.
        if((dirtyFlags & 0x2a0L) != 0) {
            emptyView.setModel(ViewModelEmptyView);
        }
        if((dirtyFlags & 0x380L) != 0) {
            ViewBindings.bindHidden(contentLayout, ViewModelCartListValueIsHidden);
        }
        if((dirtyFlags & 0x282L) != 0) {
            ViewBindings.bindHidden(animationView, ViewModelLoadingValueIsHidden);
        }
        if((dirtyFlags & 0x3ccL) != 0) {
            // The list receives items only under 0x3cc, so a change on the button alone never
            // resubmits it.
            ViewBindingAdapters.submitRecyclerItems(listView, ViewModelItems);
        }
        if((dirtyFlags & 0x281L) != 0) {
            toolbar.setViewModel(ToolbarViewModel);
        }
        if ((dirtyFlags & 0x390L) != 0) {
            // The alpha is written before the button binding, and only on SDK 11 or later, where
            // View.setAlpha exists.
            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                    titleView.setAlpha(ViewModelButtonIsEnabledViewTransparencyOnDisabled);
            }
            TextBindings.bindButton(titleView, ViewModelButtonModel);
        }
        // Runs the included empty view's pending bindings last, after setModel above has given it
        // its new model.
        ViewDataBinding.executeBindingsOn(this.emptyView);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
