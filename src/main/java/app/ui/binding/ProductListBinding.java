/*
 * Binds a ProductPage to the product list screen: the toolbar, the visibility of the empty-state
 * animation, and three included layouts, namely the list container and a header and a footer built
 * from the same common empty view layout. The page and each object read from it register as
 * observed local fields, and their change callbacks set dirty bits. executeBindings re-reads only
 * the parts whose bits are set, hands the new models to the toolbar and the included bindings,
 * then runs those child bindings at once. invalidateAll, hasPendingBindings and executeBindings
 * all reach the three included bindings too, so they rebind together with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.form.HiddenToggleItem;
import app.binding2.BindingAdapters;
import app.content.ToolbarModel;
import app.form.ImageLabelActionItem;
import app.form.ImageLabelActionView;
import app.productlist.ProductContent;
import app.productlist.ProductPage;
import app.res.AppResourceIds;

import com.airbnb.lottie.LottieAnimationView;
import com.solvodex.app.common.ToolbarView;

public class ProductListBinding extends ToolbarLayoutBinding2 {

    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray SPARSE_INCLUDES;static {
        // Six bound views; binding 0, the root container, includes three layouts placed at binding
        // indices 3, 4 and 5: the list container, then the header and the footer, both from the
        // common empty view layout.
        INCLUDES = new IncludedLayouts(6);
        INCLUDES.setIncludes(0, new String[] {"product_list_container", "common_empty_view", "common_empty_view"},
            new int[] {3, 4, 5},
            new int[] {AppResourceIds.product_list_container,
                    AppResourceIds.common_empty_view,
                    AppResourceIds.common_empty_view});
        SPARSE_INCLUDES = null;
    }
    private final ConstraintLayout container;
    private final ProductItemBindingBase headerLayout;
    private final ProductItemBindingBase footerLayout;
    private final LottieAnimationView emptyAnimation;
    /**
     * Dirty bits: 0x1 list, 0x2 toolbar, 0x4 empty state, 0x8 view model, 0x10 header, 0x20
     * content, 0x40 footer, 0x80 everything.
     */
    private long dirtyFlags = -1L;
    public ProductListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, SPARSE_INCLUDES));
    }
    private ProductListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local observable fields, one for each case of onFieldChange.
        super(bindingComponent, root, 7
            , (RecyclerBindingBase) bindings[3]
            , (ToolbarView) bindings[1]
            );
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.headerLayout = (ProductItemBindingBase) bindings[4];
        // Marks the header binding as contained in this one, so its rebind requests go through
        // this binding's pass.
        setContainedBinding(this.headerLayout);
        this.footerLayout = (ProductItemBindingBase) bindings[5];
        setContainedBinding(this.footerLayout);
        this.emptyAnimation = (LottieAnimationView) bindings[2];
        this.emptyAnimation.setTag(null);
        setContainedBinding(this.includedLayout);
        this.toolbar.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x80L;
        }
        // Each included binding is invalidated too, so the first pass after construction refreshes
        // the children as well as this binding's own views.
        this.includedLayout.invalidateAll();
        this.headerLayout.invalidateAll();
        this.footerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending for this one.
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        if (this.headerLayout.hasPendingBindings()) {
            return true;
        }
        if (this.footerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            // Variable id 2 is the only one accepted; anything else returns false.
            setViewModel((ProductPage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ProductPage ViewModel) {
        // Observed as local field 3, so a change reported by the page reaches onViewModelChanged
        // and sets 0x8, the same bit as a new page.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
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
                return onListChanged((RecyclerBindingBase) object, fieldId);
            case 1 :
                return onToolbarChanged((ToolbarModel) object, fieldId);
            case 2 :
                return onEmptyChanged((HiddenToggleItem) object, fieldId);
            case 3 :
                return onViewModelChanged((ProductPage) object, fieldId);
            case 4 :
                return onHeaderChanged((ImageLabelActionView) object, fieldId);
            case 5 :
                return onStateChanged((ProductContent) object, fieldId);
            case 6 :
                return onFooterChanged((ImageLabelActionItem) object, fieldId);
        }
        return false;
    }
    private boolean onListChanged(RecyclerBindingBase List, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onToolbarChanged(ToolbarModel Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyChanged(HiddenToggleItem Empty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(ProductPage ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onHeaderChanged(ImageLabelActionView Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onFooterChanged(ImageLabelActionItem Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged(ProductContent State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the bits and clears them under the lock; changes that arrive during the pass set
        // bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductPage ViewModel = this.viewModel;
        ToolbarModel Toolbar = null;
        ImageLabelActionView Header = null;
        boolean emptyIsHidden = false;
        ImageLabelActionItem Footer = null;
        ProductContent State = null;
        HiddenToggleItem Empty = null;

            // Only the parts whose dirty bits are set are read again and applied.
            if ((dirtyFlags & 0xfeL) != 0) {
                // Worked example: a toolbar change alone gives 0x2; 0x2 & 0x8a is non-zero so the
                // toolbar is re-read and set again, while 0x8c, 0x98, 0xa8 and 0xc8 all give zero,
                // so the other parts keep their values.
                if ((dirtyFlags & 0x8aL) != 0) {
                        if (ViewModel != null) {
                            Toolbar = ViewModel.getToolbar();
                        }
                        updateRegistration(1, Toolbar);
                }

                            if((dirtyFlags & 0x8cL) != 0) {
                        if (ViewModel != null) {
                            // The empty animation's state is taken from the page's getFooterView,
                            // and its hidden flag becomes false when that object or its isHidden
                            // value is null.
                            Empty = ViewModel.getFooterView();
                        }
                        updateRegistration(2, Empty);

                emptyIsHidden = ViewDataBinding.safeUnbox(Empty != null ? Empty.isHidden() : null);
            }

                if ((dirtyFlags & 0x98L) != 0) {
                        if (ViewModel != null) {
                            Header = ViewModel.getHeaderView();
                        }
                        updateRegistration(4, Header);
                }

                if ((dirtyFlags & 0xa8L) != 0) {
                        if (ViewModel != null) {
                            State = ViewModel.getContent();
                        }
                        updateRegistration(5, State);
                }

                if ((dirtyFlags & 0xc8L) != 0) {
                        if (ViewModel != null) {
                            // The footer layout's model comes from the page's getBodyView.
                            Footer = ViewModel.getBodyView();
                        }
                        updateRegistration(6, Footer);
                }
            }
        if ((dirtyFlags & 0x98L) != 0) {
                    // A null page passes a null header model here, since Header is only read when
                    // ViewModel is non-null.
                    this.headerLayout.setModel(Header);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
                    this.footerLayout.setModel(Footer);
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            BindingAdapters.bindHidden(this.emptyAnimation, emptyIsHidden);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
                    this.includedLayout.setItemModel(State);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
                    this.toolbar.setViewModel(Toolbar);
        }
        // Child bindings run after their new models were set above, so the header, footer and list
        // show them in this same pass.
        executeBindingsOn(this.includedLayout);
        executeBindingsOn(this.headerLayout);
        executeBindingsOn(this.footerLayout);
    }
}
