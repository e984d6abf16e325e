/*
 * Concrete binding for a dealer locator screen: a locate floating button, a loading view, a dealer
 * list, an included empty-state layout, a navigate text and a close icon, all fed from one
 * DealerLocatorViewModel. The view model is observed together with nested observables reached
 * through its map screen and its dealer details. Each observable has its own local field and dirty
 * bit, and its handler only sets that bit. executeBindings re-reads a parent whenever any child
 * below it is dirty, so child registrations follow the parent's current object, and then updates
 * only the views whose bits are set. The included binding is invalidated, checked and executed
 * together with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dralanor.coffeeshop.view.touchthroughpadding.TouchThroughPaddingRecyclerView;
import com.solvodex.app.dealer.list.TalsaRenListLoadingView;

import java.util.List;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindingAdapters;
import app.binding2.ViewBindings;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;
import app.property.ImageResource;
import app.map.DealerDetailsView;
import app.map.DealerInfo;
import app.map.DealerList2;
import app.map.DealerLocatorViewModel;
import app.map.MapScreen;
import app.button.ButtonModel;
import app.res.LayoutIds;
import app.res.ViewIds;

public class LocatorListBinding extends AbstractDealerListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root (slot 0) contains one included layout, common_empty_view, whose binding is
        // placed in slot 6.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(0, new String[] {"common_empty_view"},
                new int[] {6},
                new int[] {LayoutIds.common_empty_view});
        // Views that have ids but no binding expressions are mapped to slots 7 to 9, so they can
        // be handed to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.list_title, 7);
        sViewsWithIds.put(ViewIds.list_container, 8);
        sViewsWithIds.put(app.R.id.dealerMapLocationWarning, 9);
    }

    // one bit per observed field, 0x400 requests a full rebind
    private long dirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    private final ImageView icon;
    private final TextView navigateText;

    public LocatorListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills ten slots: 0 root, 1 fab, 2 dealer list, 3 navigate text, 4 close
        // icon, 5 loading view, 6 the included binding, 7 to 9 the id-only views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, sViewsWithIds));
    }
    private LocatorListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten observable local fields are reserved, ids 0 to 9, matching the switch in
        // onFieldChange.
        super(bindingComponent, root, 10
                , (TalsaRenListLoadingView) bindings[5]
                , (FloatingActionButton) bindings[1]
                , (TextView) bindings[7]
                , (TouchThroughPaddingRecyclerView) bindings[2]
                , (ProductItemBindingBase) bindings[6]
                , (FrameLayout) bindings[8]
                , (TextView) bindings[9]
                );
        this.loadingView.setTag(null);
        this.fab.setTag(null);
        this.dealerRecyclerview.setTag(null);
        // Links the included binding to this one as its containing binding.
        setContainedBinding(this.headerBar);
        this.navigateText = (TextView) bindings[3];
        this.navigateText.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.icon = (ImageView) bindings[4];
        this.icon.setTag(null);
        // Setting the root tag and then calling invalidateAll queues the first full bind of this
        // layout and of the included one.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit map used by every handler below: 0x1 map screen, 0x2 locate button, 0x4 loading info,
     * 0x8 dealer list, 0x10 details, 0x20 header, 0x40 included view, 0x80 close button, 0x100
     * navigate button, 0x200 view model, 0x400 full rebind. Each handler acts only on a
     * whole-object change (field id 0) and returns false otherwise.
     */
    private boolean onChangeViewModel(DealerLocatorViewModel ViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        return true;
    }
    private boolean onChangeDetailState(DealerDetailsView DetailState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean onChangeIconState(ButtonModel IconState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        return true;
    }
    private boolean onChangeListState(DealerList2 ListState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 8L;
        }
        return true;
    }
    private boolean onChangeHeaderState(ImageLabelActionView HeaderState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        return true;
    }
    private boolean onChangeFooterState(HiddenToggleItem FooterState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 4L;
        }
        return true;
    }
    private boolean onChangeBannerState(ButtonModel BannerState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        return true;
    }
    private boolean onChangeInfoState(MapScreen InfoState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        return true;
    }
    private boolean onChangeStatusState(ButtonModel StatusState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        return true;
    }
    private boolean onChangeEmptyView(ProductItemBindingBase EmptyView, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, since it is executed from this
        // binding's executeBindings.
        if (headerBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long DirtyFlags;
        synchronized(this) {
            DirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        DealerLocatorViewModel ViewModel = viewModel;
        MapScreen InfoState = null;
        ButtonModel StatusState = null;
        DealerDetailsView DetailState = null;
        HiddenToggleItem LoadingState = null;
        boolean LoadingHidden = false;
        DealerList2 ListState = null;
        List<DealerInfo> Locations = null;
        boolean ListHidden = false;
        ImageLabelActionView HeaderState = null;
        ButtonModel IconState = null;
        ButtonModel BannerState = null;
        ImageResource BannerIcon = null;

        // 0x7bf is every bit except 0x40, so a change flagged only on the included view skips all
        // reads and view updates here; the included binding is still executed at the end.
        if ((DirtyFlags & 0x7bfL) != 0) {
            // Map screen and locate button are re-read only for their own bits, the view model bit
            // or a full rebind (0x603); the button is read from the freshly read screen.
            if ((DirtyFlags & 0x603L) != 0) {
                InfoState = (ViewModel != null) ? ViewModel.getMapViewModel() : null;
                updateRegistration(0, InfoState);
                StatusState = (InfoState != null) ? InfoState.getLocateButton() : null;
                updateRegistration(1, StatusState);
            }
            // 0x7bc holds every details-related bit. Example: the dealer list alone fires, giving
            // flags 0x8. The details are re-read and re-registered because the list can only be
            // reached through them, the 0x618 block then reloads dealers and hidden state, and
            // every other block is skipped.
            if ((DirtyFlags & 0x7bcL) != 0) {
                DetailState = (ViewModel != null) ? ViewModel.getTalsaRenListViewModel() : null;
                updateRegistration(4, DetailState);
                if ((DirtyFlags & 0x614L) != 0) {
                    LoadingState = (DetailState != null) ? DetailState.getDealerInfo() : null;
                    updateRegistration(2, LoadingState);
                    // Missing details, missing loading info or a null hidden value all unbox to
                    // false, so the loading view stays shown.
                    LoadingHidden = androidx.databinding.ViewDataBinding.safeUnbox(LoadingState != null ? LoadingState.isHidden() : null);
                }
                if ((DirtyFlags & 0x618L) != 0) {
                    ListState = (DetailState != null) ? DetailState.getDealerList() : null;
                    updateRegistration(3, ListState);
                    Boolean ListHiddenValue = null;
                    if (ListState != null) {
                        Locations = ListState.getDealers();
                        ListHiddenValue = ListState.isHidden();
                    }
                    // A null list state or hidden value gives false, so the list stays visible;
                    // the dealer list itself is passed on as read, possibly null.
                    ListHidden = androidx.databinding.ViewDataBinding.safeUnbox(ListHiddenValue);
                }
                if ((DirtyFlags & 0x630L) != 0) {
                    HeaderState = (DetailState != null) ? DetailState.getDealerHeader() : null;
                    updateRegistration(5, HeaderState);
                }
                if ((DirtyFlags & 0x690L) != 0) {
                    IconState = (DetailState != null) ? DetailState.getCloseButton() : null;
                    updateRegistration(7, IconState);
                }
                if ((DirtyFlags & 0x710L) != 0) {
                    BannerState = (DetailState != null) ? DetailState.getNavigateButton() : null;
                    updateRegistration(8, BannerState);
                    // The icon is read from the button but not registered, so it is refreshed only
                    // by a new navigate button object, new details, a new view model or a full
                    // rebind.
                    BannerIcon = (BannerState != null) ? BannerState.getIcon() : null;
                }
            }
        }
        // Each view update below uses the same mask as the read that produced its value, so a
        // variable still at its default is never written.
        if ((DirtyFlags & 0x614L) != 0) {
            ViewBindings.setHidden(loadingView, LoadingHidden);
        }
        if ((DirtyFlags & 0x603L) != 0) {
            BindingDispatcher.bindImageState(fab, StatusState);
        }
        if ((DirtyFlags & 0x618L) != 0) {
            // Dealers and the animated hidden state are applied together from the same list state.
            ViewBindingAdapters.submitRecyclerItems(this.dealerRecyclerview, Locations);
            ViewBindingAdapters.bindHiddenAnimated(this.dealerRecyclerview, ListHidden);
        }
        if ((DirtyFlags & 0x630L) != 0) {
            // Passes the header model to the included binding, whose own pending work is run by
            // executeBindingsOn at the end of this method.
            headerBar.setModel(HeaderState);
        }
        if ((DirtyFlags & 0x710L) != 0) {
            // The navigate text gets both the button's icon as its drawable and the button's text
            // state from the same button model.
            ViewBindings.bindDrawableAll(this.navigateText, BannerIcon);
            BindingDispatcher.bindTextState(this.navigateText, BannerState);
        }
        if ((DirtyFlags & 0x690L) != 0) {
            BindingDispatcher.bindImageState(icon, IconState);
        }
        // Runs on every pass, so the included layout's pending updates, including a header model
        // set just above, apply in this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(headerBar);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, which every mask in executeBindings includes, and
                // also invalidates the included binding so both rebind completely.
                dirtyFlags = 0x400L;
        }
        headerBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the updateRegistration calls: 0 map screen, 1 locate button, 2 loading info,
        // 3 dealer list, 4 details, 5 header, 7 close button, 8 navigate button, 9 view model; 6
        // is the included view. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoState((MapScreen) object, fieldId);
            case 1 :
                return onChangeStatusState((ButtonModel) object, fieldId);
            case 2 :
                return onChangeFooterState((HiddenToggleItem) object, fieldId);
            case 3 :
                return onChangeListState((DealerList2) object, fieldId);
            case 4 :
                return onChangeDetailState((DealerDetailsView) object, fieldId);
            case 5 :
                return onChangeHeaderState((ImageLabelActionView) object, fieldId);
            case 6 :
                return onChangeEmptyView((ProductItemBindingBase) object, fieldId);
            case 7 :
                return onChangeIconState((ButtonModel) object, fieldId);
            case 8 :
                return onChangeBannerState((ButtonModel) object, fieldId);
            case 9 :
                return onChangeViewModel((DealerLocatorViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the view model; any other id returns false.
        if (2 == variableId) {
            setViewModel((DealerLocatorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(DealerLocatorViewModel ViewModel) {
        // Registering as local field 9 first means later notifications from the view model set
        // 0x200; the same bit is set here, so executeBindings re-reads the whole tree from the new
        // object.
        updateRegistration(9, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
