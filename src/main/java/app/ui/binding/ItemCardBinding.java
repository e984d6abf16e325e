/*
 * Concrete binding for a CardView that shows a ChoiceItem as an image, a title, a divider, a
 * subtitle and a status icon. setItem stores the item, marks it dirty and requests a rebind.
 * executeBindings later reads only the item parts whose dirty bits are set, re-registers the
 * observable children it read, and pushes them to the views through the app's binding adapters.
 * Observed children report back through onFieldChange, which turns each local field index into its
 * own dirty bit, so a change in one child rebinds only the views that depend on it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingAdapters;
import app.binding2.TextBindingAdapters;
import app.button.ButtonModel;
import app.action.TapAction;
import app.binding2.FloorPlanBindingAdapters;
import brarorex.ChoiceItem;
import app.text2.TextItem;
import app.ui3.IconItem;

public class ItemCardBinding extends ItemImageBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final CardView cardView;
    private final TextView titleView;
    private final View dividerView;
    private final TextView subtitleView;
    private final ImageView statusIcon;

    /**
     * Dirty bits: 0x1 local field 0, 0x2 field 1, 0x4 field 2, 0x8 the item (field 3), 0x10 field
     * 4, 0x20 full invalidation. The starting value of -1 marks every bit until the constructor's
     * invalidateAll replaces it with 0x20.
     */
    private long dirtyFlags = -1L;

    public ItemCardBinding(DataBindingComponent bindingComponent, View root) {
        // Six views are mapped from root. No layouts are included and no view is mapped by id
        // only, which is why both tables are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes,
                viewsWithIds));
    }
    private ItemCardBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Five local fields are declared, one for each case in onFieldChange. bindings[1] is the
        // image view, which the base class keeps.
        super(bindingComponent, root, 5
                , (ImageView) bindings[1]
                );
        this.image.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.dividerView = (View) bindings[3];
        this.dividerView.setTag(null);
        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag(null);
        this.statusIcon = (ImageView) bindings[5];
        this.statusIcon.setTag(null);
        this.setRootTag(root);
        // Called after the tags are cleared, so the first executeBindings binds every view even
        // before any item is set.
        this.invalidateAll();
    }
    public void setItem(ChoiceItem item) {
        // Registering at field 3 makes later changes in the item arrive at onFieldChange case 3,
        // which sets the same 0x8 bit.
        this.updateRegistration(3, item);
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x8L;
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
            dirtyFlags = 0x20L;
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
    private boolean onSubtitleChanged(TextItem subtitle, int fieldId) {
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
    private boolean onImageChanged(IconItem image, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onItemChanged(ChoiceItem item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStatusChanged(ButtonModel status, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * executeBindings registers the subtitle at field 0, the title at 1, the image at 2 and the
     * status at 4. The bit each handler sets is then tested by the block that rebinds that same
     * child. Only fieldId 0 counts; any other fieldId returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((TextItem) object, fieldId);
            case 1 :
                return onSubtitleChanged((TextItem) object, fieldId);
            case 2 :
                return onImageChanged((IconItem) object, fieldId);
            case 3 :
                return onItemChanged((ChoiceItem) object, fieldId);
            case 4 :
                return onStatusChanged((ButtonModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so bits set by another thread during
        // binding survive for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int dividerViewVisibleGONE = 0;
        ButtonModel status = null;
        java.lang.Boolean itemIsSelected = null;
        ChoiceItem item = this.item;
        TextItem title = null;
        TapAction itemDimensions = null;
        IconItem itemImage = null;
        TextItem subtitle = null;
        boolean isSelected = false;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x28 is the item bit plus full invalidation, because selection, the tap action and
            // divider visibility depend on the item itself. A null item or null isSelected unboxes
            // to false and gives View.GONE; a selected item gives View.VISIBLE.
            if ((dirtyFlags & 0x28L) != 0) {
                if (item != null) {
                    // read item.isSelected
                    itemIsSelected = item.isSelected();
                    // read item.dimensions
                    itemDimensions = item.getTapAction();
                }


                // read item.isSelected == true
                isSelected = ViewDataBinding.safeUnbox(itemIsSelected);
                if((dirtyFlags & 0x28L) != 0) {
                    if(isSelected) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read item.isSelected ? View.VISIBLE : View.GONE
                dividerViewVisibleGONE = ViewDataBinding.safeUnbox(isSelected ? View.VISIBLE : View.GONE);
            }
            // Each child block fires on its own bit or on the item/invalidate bits; 0x29 is field
            // 0 plus 0x28. Re-registering with the value just read, which is null when the item is
            // null, moves the observer to the item's current child.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (item != null) {
                        // read item.subtitle
                        subtitle = item.getRecommendedLabel();
                    }

                    this.updateRegistration(0, subtitle);
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (item != null) {
                        // read item.title
                        title = item.getTitle();
                    }

                    this.updateRegistration(1, title);
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (item != null) {
                        // read item.image
                        itemImage = item.getImage();
                    }

                    this.updateRegistration(2, itemImage);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (item != null) {
                        // read item.status
                        status = item.getTooltip();
                    }

                    this.updateRegistration(4, status);
            }
        }
        // Views are written only for the bits that are set. For example, a status change sets
        // 0x10, so dirtyFlags 0x10 passes only the 0x38 test and only statusIcon is rebound.
        if ((dirtyFlags & 0x2cL) != 0) {

                FloorPlanBindingAdapters.bindIcon(this.image, itemImage);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            BindingAdapters.bindOnClick(this.cardView, itemDimensions);
            // bindTapAction receives the whole item rather than one property, so it reruns only
            // when the item is replaced or everything is invalidated.
            FloorPlanBindingAdapters.bindTapAction(this.titleView, item);
            this.dividerView.setVisibility(dividerViewVisibleGONE);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            TextBindingAdapters.bindTextModel(this.titleView, title);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextBindingAdapters.bindTextModel(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextBindingAdapters.bindImageState(this.statusIcon, status);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id returns false, telling the caller the value
        // was not applied.
        if (2 == variableId) {
            setItem((ChoiceItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
