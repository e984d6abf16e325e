/*
 * Binds a RelatedProductsList to a section: its title goes into the title text, its product list
 * into the RecyclerView, and its hidden flag into an animated show or hide of the root layout.
 * There are two observer slots: 0 for the title object and 1 for the list model itself. A third
 * dirty bit, 0x4, marks a full refresh. setItem and the change handlers set bits, and
 * executeBindings snapshots and clears them, then rebinds what the masks select.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindingAdapters;
import app.products2.ProductItem;
import app.products2.RelatedProductsList;
import app.text2.TextItem;

import java.util.List;

public class ListSectionBinding extends ListItemBinding4 {

    private final LinearLayout root;

    public ListSectionBinding(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped: the root at index 0, the title at 1 and the RecyclerView at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ListSectionBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 2 observer slots, one for each localFieldId in onFieldChange.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.mRecyclerView.setTag(null);
        this.mTitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks of executeBindings, so a full refresh rebinds the title,
                // the visibility and the list.
                dirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((RelatedProductsList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((TextItem) object, fieldId);
            case 1 :
                return onChangeSection((RelatedProductsList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(TextItem Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSection(RelatedProductsList Section, int fieldId) {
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
        synchronized(this) {
            // Snapshotting and clearing under the lock makes changes that arrive during binding
            // wait for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean itemIsHidden = null;
        RelatedProductsList itemValue = mItem;
        TextItem itemHeader = null;
        boolean itemIsHiddenGetValue = false;
        List<ProductItem> itemProducts = null;

        // Mask 0x7 covers every bit, so the title is re-read and its slot re-registered on any
        // change, including a change to the title object alone.
        if ((dirtyFlags & 0x7L) != 0) {

                if (itemValue != null) {
                    itemHeader = itemValue.getTitle();
                }
                updateRegistration(0, itemHeader);

                // 0x6 means a new item or a full refresh; a change only to the title object (0x1)
                // skips the visibility and the list.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (itemValue != null) {
                        itemIsHidden = itemValue.isHidden();
                        itemProducts = itemValue.getProducts();
                    }
                    // safeUnbox turns a null Boolean, as with a null item, into false, so the
                    // section is shown rather than hidden.
                    itemIsHiddenGetValue = ViewDataBinding.safeUnbox(itemIsHidden);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.bindHiddenAnimated(this.root, itemIsHiddenGetValue);
            // The list is null here when the item is null, and it is passed on as is.
            ViewBindingAdapters.submitRecyclerItems(this.mRecyclerView, itemProducts);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingDispatcher.bindTextModel(this.mTitleView, itemHeader);
        }
    }

    @Override
    public void setItem(RelatedProductsList Item) {
        // Slot 1 now observes the new list model.
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized(this) {
            // 0x2 falls in both 0x6 and 0x7, so a new item rebinds all three targets.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    // Static variables
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Static fields are initialised before any instance exists, so placing them at the end of the
     * class does not affect the constructor's use of them.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // Dirty flags
    private  long dirtyFlags = 0xffffffffffffffffL;
}
