/*
 * Concrete binding for a carousel section layout: a root LinearLayout, a title text and a
 * RecyclerView of thumbnails, all driven by one CarouselSection. Setting the item, or a change in
 * its title, marks bits in dirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose inputs changed. The item is
 * observed as local field 1 and its title as local field 0, and the title registration is renewed
 * whenever the item changes, so notifications follow the current title object.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindingAdapters;
import app.binding2.ViewBindings;
import app.ui.carousel.CarouselItem;
import app.ui.carousel.CarouselSection;
import app.text2.TextItem;

public class ListBinding5 extends TextListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;

    static {
        INCLUDES = null;
        sViewsWithIds = null;
    }

    // one bit per observed field, 0x4 requests a full rebind
    private long dirtyFlags = -1L;
    // views
    private final LinearLayout root;

    public ListBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array from the layout: slot 0 the root, 1 the title text,
        // 2 the list; there are no included layouts or id-only views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, sViewsWithIds));
    }
    private ListBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields are reserved: 0 for the title, 1 for the item.
        super(bindingComponent, root, 2
                , (TextView) bindings[1]
                , (RecyclerView) bindings[2]
                );
        this.root = (LinearLayout) bindings[0];
        // Tags that located these views during mapping are cleared; the root then gets the
        // binding's own tag, and invalidateAll schedules the first full bind.
        this.root.setTag(null);
        this.emptyText.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only a whole-object change (field id 0) sets bit 1; any other property id returns false and
     * leaves the flags alone.
     */
    private boolean onChangeTitleState(TextItem TitleState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        return true;
    }
    /**
     * Same rule as the title handler, but marks bit 2, which executeBindings treats like a new
     * item: hidden state, thumbnails and title are all re-read.
     */
    private boolean onChangeItemState(CarouselSection ItemState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 2L;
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
        return false;
    }
    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed in one locked step, so a change arriving during the view
        // updates sets fresh bits for the next pass instead of being lost.
        long DirtyFlags;
        synchronized(this) {
            DirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        CarouselSection ItemState = item;
        List<CarouselItem> Thumbnails = null;
        Boolean ItemHiddenValue = null;
        boolean ItemHidden = false;
        TextItem TitleState = null;

        // Mask 0x7 covers all three bits. Example: a title change alone gives flags 1, so the
        // title is re-read, re-registered and rebound, while 0x6 fails and visibility and list are
        // left untouched.
        if ((DirtyFlags & 0x7L) != 0) {
            TitleState = (ItemState != null) ? ItemState.getTitle() : null;
            // Re-registering moves the observer from the old title to the current one, or drops it
            // when the item or its title is null.
            updateRegistration(0, TitleState);

            if ((DirtyFlags & 0x6L) != 0) {
                if (ItemState != null) {
                    ItemHiddenValue = ItemState.isHidden();
                    Thumbnails = ItemState.getThumbnails();
                }
                // A null item or a null hidden value unboxes to false, so the layout stays
                // visible.
                ItemHidden = androidx.databinding.ViewDataBinding.safeUnbox(ItemHiddenValue);
            }
        }
        if ((DirtyFlags & 0x6L) != 0) {
            // Hidden state and thumbnail list change only with the item bit or a full rebind; with
            // a null item the list helper receives null.
            ViewBindings.setHidden(root, ItemHidden);
            ViewBindingAdapters.submitRecyclerItems(list, Thumbnails);
        }
        if ((DirtyFlags & 0x7L) != 0) {
            BindingDispatcher.bindTextModel(emptyText, TitleState);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than adds bits: bit 4 alone hits every mask in executeBindings,
                // so all views are rebound.
                dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registrations: 0 the title, 1 the item; any other id is not
        // handled here.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleState((TextItem) object, fieldId);
            case 1 :
                return onChangeItemState((CarouselSection) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the item; any other id returns false, so the caller knows nothing was
        // set.
        if (2 == variableId) {
            setItem((CarouselSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(CarouselSection Item) {
        // Registering before storing ties change notifications to the new item as local field 1;
        // notifyPropertyChanged(2) then tells observers of this binding that the item variable
        // changed.
        updateRegistration(1, Item);
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
