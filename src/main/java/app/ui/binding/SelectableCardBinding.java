/*
 * Concrete binding for a selectable CardView with one title TextView, driven by a ProductItem.
 * setViewModel stores the item and marks it dirty. executeBindings reads the item's title, tap
 * action, selection and availability, derives the background colour, text colour and alpha, and
 * writes them to the two views. Both the item and its title are observed, and onFieldChange turns
 * their changes into separate dirty bits, so a title change rebinds only the text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingAdapters;
import app.binding2.TextBindingAdapters;
import app.action.TapAction;
import app.obrorix.ProductItem;
import app.res.ColorRes;
import app.text2.TextItem;

public class SelectableCardBinding extends CardBinding2  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final CardView cardView;
    private final TextView titleView;

    /**
     * Dirty bits: 0x1 the title (local field 0), 0x2 the item (field 1), 0x4 full invalidation.
     * The starting value of -1 keeps everything dirty until invalidateAll sets 0x4.
     */
    private long dirtyFlags = -1L;

    public SelectableCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes,
                viewsWithIds));
    }
    private SelectableCardBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Two local fields are declared: slot 0 for the title and slot 1 for the item.
        super(bindingComponent, root, 2
                );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    @Override
    public void setViewModel(ProductItem viewModel) {
        // Registering the item at field 1 routes its changes to onItemChanged, which sets the same
        // 0x2 bit.
        this.updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2;
        }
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private boolean onTitleChanged(TextItem title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onItemChanged(ProductItem item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 from either observed object marks anything; other fieldIds return false.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((TextItem) object, fieldId);
            case 1 :
                return onItemChanged((ProductItem) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so bits set during this pass wait for the
        // next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean isSelected = false;
        int cardViewCardBackgroundColor = 0;
        java.lang.Boolean itemIsAvailable = null;
        int titleViewTextColor = 0;
        java.lang.Boolean itemIsSelected = null;
        ProductItem item = this.viewModel;
        TextItem title = null;
        TapAction itemDimensions = null;
        boolean isAvailable = false;
        float cardViewAlpha = 0f;

        // 0x7 includes the title bit, so the title is read and re-registered on any change.
        // Re-registering moves the observer to whatever title the item now holds, or to none when
        // the item is null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (item != null) {
                // read item.title
                title = item.getTitle();
            }

            this.updateRegistration(0, title);

            // 0x6 leaves out the title bit. For example, a title-only change leaves dirtyFlags at
            // 0x1, so colours, alpha and the click action are neither recomputed nor reapplied.
            if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    // read item.dimensions
                    itemDimensions = item.getTap();
                    // read item.isSelected
                    itemIsSelected = item.isSelected();
                    // read item.available
                    itemIsAvailable = item.isAvailable();
                }


                // read item.isSelected == true
                isSelected = ViewDataBinding.safeUnbox(itemIsSelected);
                // read item.available == true
                isAvailable = ViewDataBinding.safeUnbox(itemIsAvailable);
                if((dirtyFlags & 0x6L) != 0) {
                    if(isSelected) {
                            dirtyFlags |= 0x50L;
                    }
                    else {
                            dirtyFlags |= 0x28L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(isAvailable) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // Selected items get the selected_card background with surface-coloured text;
                // unselected ones get the surface background with text-coloured text. A null item
                // or null flags unbox to false, so the card renders unselected and also
                // unavailable, at 0.6 alpha.
                cardViewCardBackgroundColor = ViewDataBinding.getColorFromResource(cardView, isSelected ? ColorRes.selected_card : ColorRes.surface);
                titleViewTextColor = ViewDataBinding.getColorFromResource(titleView, isSelected ? ColorRes.surface : ColorRes.text);
                // unavailable items are shown dimmed
                cardViewAlpha = isAvailable ? 1.0f : 0.6f;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Alpha is applied only when ViewDataBinding.getBuildSdkInt() returns 11 or more. Colors and the click binding
            // are applied either way.
            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                this.cardView.setAlpha(cardViewAlpha);
            }
            // Reapplied with the colours whenever the item bit or the full-invalidation bit is
            // set. A null item passes a null tap action.
            BindingAdapters.bindOnClick(this.cardView, itemDimensions);
            this.cardView.setCardBackgroundColor(cardViewCardBackgroundColor);
            this.titleView.setTextColor(titleViewTextColor);
        }
        // The title text is rebound on any of the three bits, including a title-only change.
        if ((dirtyFlags & 0x7L) != 0) {
            TextBindingAdapters.bindTextModel(this.titleView, title);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted, the same id that setViewModel passes to
        // notifyPropertyChanged; other ids return false.
        if (2 == variableId) {
            setViewModel((ProductItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
