package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.obrorix.ProductSummary;
import app.res.ViewIds;
import app.binding2.BindingAdapters;
import app.text2.TextItem;
import app.ui3.IconItem;
import app.property.ImageResource;
import app.action.TapAction;
import app.button.ButtonModel;

public class ItemCardBinding2 extends CardInfoBinding {

    /**
     * No included layout here has its own binding, so none are passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * innerCard is found by id and lands in slot 8, which is handed to the superclass constructor.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.innerCard, 8);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x100.
     */
    private long mDirtyFlags = -1L;
    private final CardView cardView2;
    public ItemCardBinding2(DataBindingComponent bindingComponent, View root) {
        // Nine slots, 0 to 8: the root card in slot 0 and one slot for each child view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    private ItemCardBinding2(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // The 8 is the count of observable slots, 0 to 7, matching the cases in onFieldChange.
        super(bindingComponent, root, 8,
                (TextView) bindings[6],
                (androidx.cardview.widget.CardView) bindings[8],
                (TextView) bindings[7],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[3],
                (ImageView) bindings[1],
                (TextView) bindings[2]);
        // The tags mapBindings used to find these views are reset to null once lookup is done.
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        this.cardView2 = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView2.setTag(null);
        this.labelView.setTag(null);
        this.priceView.setTag(null);
        this.noteView.setTag(null);
        this.iconView.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x100, which every mask in executeBindings contains.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 2 is accepted, the id setViewModel also passes to notifyPropertyChanged; other
        // ids return false.
        if (2 == variableId) {
            setViewModel((app.obrorix.ProductSummary) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(app.obrorix.ProductSummary ViewModel) {
        // Slot 6 moves onto the new summary, and bit 0x40, present in every mask, makes the next
        // pass re-read all children.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches a slot registered in executeBindings or setViewModel; true makes the
        // base class schedule a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ButtonModel) object, fieldId);
            case 1 :
                return onChangeImage((IconItem) object, fieldId);
            case 2 :
                return onChangeImageState((TextItem) object, fieldId);
            case 3 :
                return onChangeBadge((ButtonModel) object, fieldId);
            case 4 :
                return onChangeDescription((TextItem) object, fieldId);
            case 5 :
                return onChangeCaption((TextItem) object, fieldId);
            case 6 :
                return onChangeItem((app.obrorix.ProductSummary) object, fieldId);
            case 7 :
                return onChangeLink((TextItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(ButtonModel Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImage(IconItem Image, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageState(TextItem ImageState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadge(ButtonModel Badge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(TextItem Description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCaption(TextItem Caption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(app.obrorix.ProductSummary Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLink(TextItem Link, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a change made during binding set fresh bits
            // for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ButtonModel itemTitle = null;
        ButtonModel itemBadge = null;
        TextItem itemLink = null;
        IconItem itemImage = null;
        ImageResource itemBadgeIcon = null;
        TapAction itemTapAction = null;
        // With a null summary every fetched value stays null and each view is bound with null.
        ProductSummary Item = mViewModel;
        TextItem itemCaption = null;
        TextItem itemImageState = null;
        TextItem itemDescription = null;

        // 0x1ff covers all nine bits, so with no bits set nothing is read or bound.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x141L) != 0) {
                    if (Item != null) {
                        itemTitle = Item.getTitle();
                    }
                // Registering slot 0 on the title just read moves the observer to the current
                // object instead of a replaced one; the other children follow the same pattern.
                updateRegistration(0, itemTitle);
            }
            if ((dirtyFlags & 0x140L) != 0) {
                    if (Item != null) {
                        // The tap action is not registered, so it refreshes only under 0x140: a
                        // summary change or a full refresh.
                        itemTapAction = Item.getImageTapAction();
                    }
            }
            if ((dirtyFlags & 0x142L) != 0) {
                    if (Item != null) {
                        itemImage = Item.getImage();
                    }
                updateRegistration(1, itemImage);
            }
            if ((dirtyFlags & 0x144L) != 0) {
                    if (Item != null) {
                        itemImageState = Item.getExtraInformation();
                    }
                updateRegistration(2, itemImageState);
            }
            if ((dirtyFlags & 0x148L) != 0) {
                    if (Item != null) {
                        itemBadge = Item.getAddToProjectButton();
                    }
                updateRegistration(3, itemBadge);


                    if (itemBadge != null) {
                        // The badge icon is read from the badge and is not registered on its own,
                        // so it refreshes with the badge bit 0x8.
                        itemBadgeIcon = itemBadge.getIcon();
                    }
            }
            if ((dirtyFlags & 0x150L) != 0) {
                    if (Item != null) {
                        itemDescription = Item.getPriceLine2();
                    }
                updateRegistration(4, itemDescription);
            }
            if ((dirtyFlags & 0x160L) != 0) {
                    if (Item != null) {
                        itemCaption = Item.getPriceLine1();
                    }
                updateRegistration(5, itemCaption);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                    if (Item != null) {
                        itemLink = Item.getProductCode();
                    }
                updateRegistration(7, itemLink);
            }
        }
        // titleView gets the badge icon as its start drawable and the badge's text state, not the
        // title, which goes to actionView.
        if ((dirtyFlags & 0x148L) != 0) {
            ViewBindings.bindDrawableStart(this.titleView, itemBadgeIcon);
            BindingDispatcher.bindTextState(this.titleView, itemBadge);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            BindingDispatcher.bindTextModel(this.valueView, itemImageState);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            BindingDispatcher.bindTextModel(this.labelView, itemLink);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            BindingDispatcher.bindTextModel(this.priceView, itemDescription);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            BindingDispatcher.bindTextModel(this.noteView, itemCaption);
        }
        // iconView receives its click action before its image; each only changes under its own
        // mask.
        if ((dirtyFlags & 0x140L) != 0) {
            ViewBindings.bindOnClick(this.iconView, itemTapAction);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            BindingAdapters.bindImage(this.iconView, itemImage);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            BindingAdapters.bindTitle(this.actionView, itemTitle);
        }
    }
}
