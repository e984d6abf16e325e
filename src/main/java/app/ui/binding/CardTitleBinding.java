/*
 * Binds one ProductItem to a card that holds a single text view. It sets the title text and the
 * click action, and derives colors and opacity from whether the item is selected and available.
 * onFieldChange turns change reports from the item (local field 1) and its title (field 0) into
 * dirty bits, and setItem and invalidateAll also set bits and request a rebind. executeBindings
 * takes and clears the bits under the lock, reads the item, derives colors and alpha, then applies
 * them to the card and the text view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.action.TapAction;
import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.obrorix.ProductItem;
import app.res.ColorRes;
import app.text2.TextItem;

public class CardTitleBinding extends SelectableItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    
    public CardTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots from the root: slot 0 is the card view and slot 1 the text
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, SPARSE_INCLUDES));
    }
    private CardTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
        // Bit 0x4 means everything; both masks used in executeBindings contain it, so the next
        // pass rebinds the title, colors, alpha and click action.
        dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the item's title and 1 the item itself, as registered through
        // updateRegistration; each handler below sets its bit only for fieldId 0, the whole-object
        // change.
        switch (localFieldId) {
        case 0 :
            return onChangeTitle((TextItem) object, fieldId);
        case 1 :
            return onChangeItem((ProductItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(TextItem TextItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(ProductItem ProductItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together under the lock keeps a change reported during
        // binding for the following pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductItem item = this.item;
        int cardBackgroundColor = 0;
        Boolean itemIsSelected = null;
        float cardAlpha = 0.0f;
        TextItem title;
        int textColor;
        TapAction itemTap;
    
        // Bits are 0x1 title, 0x2 item and 0x4 all. The title is re-read and re-registered on any
        // bit, but the item's tap, selection and availability are read only when 0x2 or 0x4 is
        // set.
        if ((dirtyFlags & 0x7L) != 0) {
                if (item != null) {
                    // read item.title
                    title = item.getTitle();
                }
                else {
                    title = null;
                }
                // Re-registering as field 0 moves the change listener to the title of the current
                // item, or drops it when there is none.
                updateRegistration(0, title);
                long itemDirtyFlags = dirtyFlags & 0x6L;
                if (itemDirtyFlags != 0) {
                        Boolean itemIsAvailable;
                        if (item != null) {
                            // read item.tap
                            itemTap = item.getTap();
                            // read item.isSelected
                            itemIsSelected = item.isSelected();
                            // read item.isAvailable
                            itemIsAvailable = item.isAvailable();
                        }
                        else {
                            itemIsAvailable = null;
                            itemTap = null;
                        }
                    // safeUnbox maps a null Boolean to false, so a null item or a missing flag
                    // counts as unselected and unavailable.
                    boolean selected = safeUnbox(itemIsSelected);
                    boolean available = safeUnbox(itemIsAvailable);
                    if (itemDirtyFlags != 0) {
                        dirtyFlags |= selected ? 80L : 40L;
                    }
                    if ((dirtyFlags & 0x6L) != 0) {
                        dirtyFlags |= available ? 256L : 128L;
                    }
                    // A selected item swaps the palette to a highlight background with surface
                    // text; otherwise the card gets a surface background with on_surface text.
                    // Example: selected true and available false give a highlight card with
                    // surface text at alpha 0.6.
                    cardBackgroundColor = getColorFromResource(this.cardView, selected ? ColorRes.highlight : ColorRes.surface);
                    textColor = getColorFromResource(this.textView, selected ? ColorRes.surface : ColorRes.on_surface);
                    cardAlpha = available ? 1.0f : 0.6f;
                }
                else {
                    // When only the title changed, these defaults are assigned but never applied,
                    // because the view updates below need 0x2 or 0x4.
                    itemTap = null;
                    textColor = 0;
                }
        }
        else {
            itemTap = null;
            title = null;
            textColor = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // setAlpha exists only from API level 11, so older builds keep full opacity.
            if (getBuildSdkInt() >= 11) {
                this.cardView.setAlpha(cardAlpha);
            }
            ViewBindings.bindOnClick(this.cardView, itemTap);
            this.cardView.setCardBackgroundColor(cardBackgroundColor);
            this.textView.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingDispatcher.bindTextModel(this.textView, title);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 2 sets the item; any other id returns false.
        boolean variableSet = true;
        // 2 is the variable id of the item
        if (2 == variableId) {
            setItem((ProductItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public  void setItem(@Nullable ProductItem Item) {
        // The item is registered as local field 1, so its change reports reach onChangeItem and
        // set bit 0x2.
        updateRegistration(1, Item);
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit still set means a pass is still due.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView textView;
}
