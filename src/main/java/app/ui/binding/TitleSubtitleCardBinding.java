/*
 * Binds a FilterList into a card with a title, a subtitle and a recycler of filter items. setItem
 * stores the list and observes it in slot 1. executeBindings reads the subtitle and title text
 * items from it, re-registers them in slots 0 and 2, and passes the filter items to the recycler
 * adapter. Each view has its own mask, so a change touches only the views it feeds. Dirty bits are
 * 0x1 slot 0, 0x2 item, 0x4 slot 2 and 0x8 full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding2.TextBindingAdapters;
import app.binding2.VisibilityBindingAdapters;
import app.projectlist.FilterItem;
import app.projectlist.FilterList;
import app.text2.TextItem;

public class TitleSubtitleCardBinding extends TitleSubtitleBinding {
    
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;

    private final ConstraintLayout container;
    private long dirtyFlags = -1;

    public TitleSubtitleCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root,
                        4, includedLayouts, viewsWithIds));
    }

    private TitleSubtitleCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes recycler, title and subtitle in that order, so slots 3, 2 and 1 map
        // to those views; slot 0 is the container.
        super(bindingComponent, root, 3, (RecyclerView) bindings[3], (TextView) bindings[2],
                (TextView) bindings[1]);
        this.recycler.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is in every mask of executeBindings, so a full invalidation rebinds all
            // three views.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((FilterList) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(FilterList Item) {
        updateRegistration(1, Item);
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is registered with the subtitle read from the item, so its changes set
                // 0x1.
                return onChangeTitle((TextItem) object, fieldId);
            case 1 :
                return onChangeItem((FilterList) object, fieldId);
            case 2 :
                // Slot 2 is registered with the title read from the item, so its changes set 0x4.
                return onChangeSubtitle((TextItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(TextItem Title, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItem(FilterList Item, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSubtitle(TextItem Subtitle, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextItem ItemTitle = null;
        TextItem ItemSubtitle = null;
        List<FilterItem> ItemFilterItems = null;
        FilterList Item = this.item;
        // Mask 0xb (0x8, 0x2, 0x1) feeds the subtitle, 0xe (0x8, 0x4, 0x2) the title and 0xa (0x8,
        // 0x2) the filter items. For example, a change notified by the title object sets 0x4,
        // which hits only 0xe, so only the title view is rebound.
        if ((dirtyFlags & 0xfL) != 0) {if ((dirtyFlags & 0xbL) != 0) {ItemSubtitle = Item != null ? Item.getSubtitle() : null;
            // Re-registering points the slot-0 observer at the current subtitle, or drops it when
            // the item or its subtitle is null.
            updateRegistration(0, ItemSubtitle);
        }
            if ((dirtyFlags & 0xeL) != 0) {ItemTitle = Item != null ? Item.getTitle() : null;
            updateRegistration(2, ItemTitle);
        }
            // The filter item list is not observed; it is re-read only when the item is replaced,
            // notifies a change, or everything is invalidated.
            if ((dirtyFlags & 0xaL) != 0) {ItemFilterItems = Item != null ? Item.getFilterItems() : null;
        }
        }
        if ((dirtyFlags & 0xaL) != 0) {VisibilityBindingAdapters.bindItems(this.recycler, ItemFilterItems);
        }
        if ((dirtyFlags & 0xbL) != 0) {TextBindingAdapters.bindTextModel(this.subtitle, ItemSubtitle);
        }
        if ((dirtyFlags & 0xeL) != 0) {TextBindingAdapters.bindTextModel(this.title, ItemTitle);
        }
    }
} // end class
