/*
 * Keeps the home tab views in step with a ScrollContentModel, whose parts feed three included
 * section bindings, two images and a text view. Calling setModel, or a change notice from an
 * observed part, sets a bit in dirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the lock. It re-reads only the model getters whose masks match, moves
 * observers onto the new values and pushes them to the views and included bindings. Bits 0x1 to
 * 0x200 follow local field ids 0 to 9, and 0x400 marks a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.button.ButtonModel;
import app.cards.Section;
import dealer.DealerScreen;
import app.home.HeaderView;
import scroll.ScrollContentModel;
import app.icon.IconModel;
import app.property.ImageResource;
import app.R;

/**
 * Binds the home tab layout to one ScrollContentModel. The layout has three included section layouts, two
 * images and a text view.
 */
public class MainTabHomeBinding extends ScrollContentBinding {

    // Includes
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);

    static {
        // The three layouts included inside the view at slot 3 fill binding slots 5, 6 and 7 in
        // this order. The casts in the private constructor must match that order.
        sIncludes.setIncludes(3, new String[]{"main_tab_home_product_section", "main_tab_home_project_section", "main_tab_home_dealer_locator_section"}, new int[]{5, 6, 7}, new int[]{R.layout.main_tab_home_product_section, R.layout.main_tab_home_project_section, R.layout.main_tab_home_dealer_locator_section});
    }

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id sectionContainer is found by id rather than by tag and lands in slot 8.
        // The constructor passes it on as the NestedScrollView.
        sViewsWithIds.put(R.id.sectionContainer, 8);
    }

    // Members
    private final ConstraintLayout root;
    private final ImageView imageLeft;
    private final ImageView imageRight;
    private final LinearLayout sectionContainer;
    /**
     * Starts at -1, with every bit set, and the constructor's call to invalidateAll then replaces
     * it with 0x400.
     */
    private long dirtyFlags = -1;

    public MainTabHomeBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MainTabHomeBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 10,   (HeaderBinding3) bindings[7],   (RecyclerSectionBinding) bindings[5],   (RecyclerListBinding) bindings[6],   (NestedScrollView) bindings[8],   (TextView) bindings[4]);
        // Marks each included binding as contained in this one, so a rebind requested by the child
        // is passed up to this binding.
        setContainedBinding(this.headerBinding);
        this.root = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find each view; setRootTag then tags the root
        // with this binding.
        this.root.setTag(null);
        this.imageLeft = (ImageView) bindings[1];
        this.imageLeft.setTag(null);
        this.imageRight = (ImageView) bindings[2];
        this.imageRight.setTag(null);
        this.sectionContainer = (LinearLayout) bindings[3];
        this.sectionContainer.setTag(null);
        setContainedBinding(detailBinding);
        setContainedBinding(footerBinding);
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is part of every mask tested in executeBindings, so the next pass re-reads
            // every model getter and rebinds all views.
            dirtyFlags = 0x400L;
        }
        // The included bindings are invalidated as well, so they redraw fully when
        // executeBindingsOn runs them at the end of the next pass.
        detailBinding.invalidateAll();
        footerBinding.invalidateAll();
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding also counts, but it is checked only after this
        // binding's own flags show none.
        if (detailBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is handled; any other id returns false, telling the caller that
        // nothing was set.
        if (2 == variableId) {
            setModel((ScrollContentModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(final ScrollContentModel Model) {
        // Moves the observer from the previous model to the new one on local field 8. A later
        // change notice from the model then arrives as case 8 in onFieldChange.
        updateRegistration(8, Model);
        this.mModel = Model;
        synchronized (this) {
            // 0x100 is part of every model-derived mask, so a new model causes all of its parts to
            // be re-read. The bits belonging to the included bindings are not set.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Maps the local field id of the object that changed to its handler. Only a fieldId of 0
        // marks anything dirty, and the handler returns whether it set a bit. For example, a
        // banner notice with fieldId 0 arrives as id 9 and sets 0x200.
        switch (localFieldId) {
            case 0:
                return onChangeHeader((RecyclerListBinding) object, fieldId);
            case 1:
                return onChangeToolbar((HeaderBinding3) object, fieldId);
            case 2:
                return onChangeDealerItem((Section) object, fieldId);
            case 3:
                return onChangeImage((IconModel) object, fieldId);
            case 4:
                return onChangeProductItem((DealerScreen) object, fieldId);
            case 5:
                return onChangeSectionList((RecyclerSectionBinding) object, fieldId);
            case 6:
                return onChangeProjectItem((HeaderView) object, fieldId);
            case 7:
                return onChangeIcon((ButtonModel) object, fieldId);
            case 8:
                return onChangeViewModel((ScrollContentModel) object, fieldId);
            case 9:
                return onChangeBanner((IconModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler below ORs in one bit, equal to 1 shifted left by its local field id, under the
     * lock. It returns false for any other fieldId.
     */
    private boolean onChangeHeader(final RecyclerListBinding header, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(final HeaderBinding3 toolbar, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDealerItem(final Section dealerItem, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImage(final IconModel image, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductItem(final DealerScreen productItem, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSectionList(final RecyclerSectionBinding sectionList, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProjectItem(final HeaderView projectItem, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcon(final ButtonModel icon, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(final ScrollContentModel ViewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBanner(final IconModel banner, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags under the lock means a notice arriving during this
            // pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        
        ScrollContentModel Model = this.mModel;
        Section dealerItem = null;
        IconModel image = null;
        DealerScreen page = null;
        HeaderView sectionList = null;
        ButtonModel icon = null;
        IconModel banner = null;
        ImageResource iconResource = null;
        
        // 0x7dc is the union of the six masks below. It leaves out 0x1, 0x2 and 0x20, so notices
        // on local fields 0, 1 and 5 set bits that rebind nothing here.
        if ((dirtyFlags & 0x7dcL) != 0) {
            // Each mask combines 0x400, 0x100 and the part's own bit, here 0x4 for the card
            // section. With a null model the part stays null, and updateRegistration with null
            // drops the old observer.
            if ((dirtyFlags & 0x504L) != 0) {
                if (Model != null) {
                    dealerItem = Model.getCardSection();
                }
                updateRegistration(2, dealerItem);
            }
            if ((dirtyFlags & 0x508L) != 0) {
                if (Model != null) {
                    image = Model.getImage();
                }
                updateRegistration(3, image);
            }
            if ((dirtyFlags & 0x510L) != 0) {
                if (Model != null) {
                    page = Model.getDealerScreen();
                }
                updateRegistration(4, page);
            }
            if ((dirtyFlags & 0x540L) != 0) {
                if (Model != null) {
                    sectionList = Model.getHeaderView();
                }
                updateRegistration(6, sectionList);
            }
            if ((dirtyFlags & 0x580L) != 0) {
                if (Model != null) {
                    icon = Model.getButton();
                }
                updateRegistration(7, icon);

                // The image resource is read only when the button part is present; otherwise null
                // goes to the content view's drawable binding.
                if (icon != null) {
                    iconResource = icon.getImageResource();
                }
            }

            // 0x700 combines 0x400, 0x100 and the banner bit 0x200, so a banner change on its own
            // re-reads only the banner.
            if ((dirtyFlags & 0x700L) != 0) {
                if (Model != null) {
                    banner = Model.getBanner();
                }
                updateRegistration(9, banner);
            }
        }

        // View updates use the same masks as the reads, so a view is touched only when its value
        // was freshly read in this pass. For example, flags of exactly 0x200 update imageLeft and
        // nothing else.
        if ((dirtyFlags & 0x510L) != 0) {
            this.headerBinding.setData(page);
        }

        if ((dirtyFlags & 0x700L) != 0) {
            BindingDispatcher.bindImageModel(this.imageLeft, banner);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            BindingDispatcher.bindImageModel(this.imageRight, image);
        }
        if ((dirtyFlags & 0x540L) != 0) {
            detailBinding.setData(sectionList);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            footerBinding.setListModel(dealerItem);
        }
        // The button part drives both the drawable and the text state of the same content view,
        // under the same 0x580 mask.
        if ((dirtyFlags & 0x580L) != 0) {
            ViewBindings.bindDrawableAll(this.contentView, iconResource);
        }
        if ((dirtyFlags & 0x580L) != 0) {
            BindingDispatcher.bindTextState(this.contentView, icon);
        }
        // Runs any pending bindings in the included layouts after they have received new data
        // above, so their views are current when this pass ends.
        androidx.databinding.ViewDataBinding.executeBindingsOn(detailBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(footerBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.headerBinding);
    }
}
