/*
 * Binds a row layout to a RowViewModel: the item's icon goes to leftIcon, its next image to
 * rightIcon, its title to the subtitle TextView, and its tap action and hidden flag to the root
 * ConstraintLayout. Besides the item itself, the icon, next and title objects read from it are
 * each observed in their own slot. A change in any of them sets one dirty bit, and executeBindings
 * re-reads and rebinds only the views whose masks include that bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.action.TapAction;
import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.icon.IconModel;
import app.productdetails3.RowViewModel;
import app.text2.TextItem;

public class IconRowBinding2 extends AbstractIconRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView subtitle;
    @NonNull
    private final ConstraintLayout rootLayout;

    public IconRowBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots from the layout: 0 the root layout, 1 the left icon, 2 the
        // subtitle, 3 the right icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IconRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            );
        this.leftIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitle = (TextView) bindings[2];
        this.subtitle.setTag(null);
        this.rightIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the invalidate-all bit. Every mask in executeBindings includes it, and it
            // alone triggers the fixed elevation.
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
        if (2 == variableId) {
            setItem((RowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable RowViewModel Item) {
        // Slot 2 observes the item. The icon, next and title slots are re-registered from this
        // item on the next executeBindings, because 0x4 is in each of their masks.
        this.updateRegistration(2, Item);
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIcon((IconModel) object, fieldId);
            case 1 :
                return onChangeLeftIcon((IconModel) object, fieldId);
            case 2 :
                return onChangeItem((RowViewModel) object, fieldId);
            case 3 :
                return onChangeTitle((TextItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIcon(IconModel Icon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeftIcon(IconModel LeftIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(RowViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(TextItem Title, int fieldId) {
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
        TapAction itemTap = null;
        boolean itemhidden = false;
        TextItem titleGetTitle = null;
        IconModel icon = null;
        IconModel itemNext = null;
        RowViewModel item = this.item;

        // 0x1f is the union of all five bits, so none of the reads below happen when no bit is
        // pending.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x15 means icon, item or invalidate-all. For example, when the observed icon fires,
            // flags = 0x1 and 0x1 & 0x15 ≠ 0, so item.getIcon() is read again, re-registered and
            // bound to leftIcon. Meanwhile 0x1 & 0x14, 0x1 & 0x16 and 0x1 & 0x1c are all 0, so
            // tap, hidden, next and title are left as they were.
            if ((dirtyFlags & 0x15L) != 0) {
                // read item.icon
                if (item != null) {
                    icon = item.getIcon();
                }
                // Slot 0 moves to the freshly read icon. With a null item, null is registered, so
                // the previous icon is no longer observed.
                updateRegistration(0, icon);
            }
            // Tap and hidden are not observed separately, so they are refreshed only when the item
            // itself or everything is invalidated (0x14).
            if ((dirtyFlags & 0x14L) != 0) {
                Boolean itemHiddenBoxed = null;
                if (item != null) {
                    itemHiddenBoxed = item.isHidden();
                    // read item.tap
                    itemTap = item.getTap();
                }
                // A null item or a null isHidden() result unboxes to false.
                itemhidden = ViewDataBinding.safeUnbox(itemHiddenBoxed);
            }
            if ((dirtyFlags & 0x16L) != 0) {
                // read item.next
                if (item != null) {
                    itemNext = item.getNext();
                }
                // Slot 1 holds item.getNext(), which is shown in rightIcon, not leftIcon.
                updateRegistration(1, itemNext);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (item != null) {
                    titleGetTitle = item.getTitle();
                }
                updateRegistration(3, titleGetTitle);
            }
        }
    if ((dirtyFlags & 0x15L) != 0) {
            BindingDispatcher.bindImageModel(this.leftIcon, icon);
    }
    if ((dirtyFlags & 0x14L) != 0) {
            ViewBindings.bindOnClick(this.rootLayout, itemTap);
            ViewBindings.bindHidden(this.rootLayout, itemhidden);
    }
    // The elevation is a constant 4dp, applied only on invalidate-all passes such as the first one
    // after construction.
    if ((dirtyFlags & 0x10L) != 0) {
            ViewBindings.bindElevationDp(this.rootLayout, 4f);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
            BindingDispatcher.bindTextModel(this.subtitle, titleGetTitle);
    }
    if ((dirtyFlags & 0x16L) != 0) {
            BindingDispatcher.bindImageModel(this.rightIcon, itemNext);
    }
    }
    // pending-change bits; all set at first so the first pass binds everything
    private  long dirtyFlags = 0xffffffffffffffffL;
}
