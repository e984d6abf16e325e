/*
 * Binds one ButtonModel to a floating action button and a text label under a ConstraintLayout
 * root. The constructor takes three views from the root, clears their tags and calls
 * invalidateAll, which schedules a first full bind. setItem and change events from the registered
 * model raise bits in dirtyFlags under synchronized(this). executeBindings takes and clears those
 * bits, then pushes the item's icon, image state and title to the two views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActionButtonBinding extends app.ui.binding.ButtonBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;

    /**
     * Bit 0x1 marks a new or changed item and bit 0x2 a full rebind; the starting -1 is
     * overwritten by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public ActionButtonBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ActionButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots; only slot 0, the item, is used.
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.fab.setTag(null);
        this.label.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending item bit, which does no harm because the 0x3
                // masks in executeBindings rebind everything when 0x2 alone is set.
                dirtyFlags = 0x2L;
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
        // Only variable id 2 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (2 == variableId) {
            setItem((app.button.ButtonModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.button.ButtonModel Item) {
        // Slot 0 now listens to the new item, so its property changes reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((app.button.ButtonModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(app.button.ButtonModel Item, int fieldId) {
        // Only fieldId 0 marks the item dirty; any other field id returns false and asks for no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a change that arrives while views are
            // updated sets a fresh bit for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        app.button.ButtonModel item = mItem;
        app.property.ImageResource itemIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // read item.icon
                itemIcon = ((item != null) ? (item.getIcon()) : (null));
                // read item.title
                itemTitle = ((item != null) ? (item.getTitle()) : (null));
        }

        if ((dirtyFlags & 0x3L) != 0) {

            app.binding2.BindingAdapters.bindButtonStyle(this.fab, itemIcon);
            app.binding2.BindingDispatcher.bindImageState(this.fab, item);
            app.layout.TextViewUtils.setTextIfChanged(this.label, itemTitle);
        }
    }
}
