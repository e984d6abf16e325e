/*
 * Binds a button model to a clickable row made of an icon and a label inside a constraint layout.
 * setModel registers the model for change events and sets flag 0x1, and invalidateAll sets 0x2.
 * Either flag makes executeBindings read the model's hidden, title, tap action, selected and image
 * values and push them all to the views. The selected state also picks the label colour from two
 * colour resources.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.action.TapAction;
import app.binding2.BindingDispatcher;
import app.binding2.ViewBindingAdapters;
import app.binding2.ViewBindings;
import app.button.ButtonModel;
import app.property.ImageResource;
import app.res.ColorRes;
import app.layout.TextViewUtils;

public class ItemBinding5 extends SingleImageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout mRoot;

    public ItemBinding5(DataBindingComponent bindingComponent, View root) {
        // Maps three views from the inflated root: index 0 is the root layout, 1 the icon and 2
        // the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the button model at slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a pass, so a first bind runs even before a model is
        // set, using null defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted and is mapped to the model; other ids return false.
        if (2 == variableId) {
            setModel((ButtonModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(ButtonModel Model) {
        // Registering before storing moves the change listener from any previous model in slot 0
        // to this one, so only the current model's changes trigger a rebind.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ButtonModel) object, fieldId);
            default:
        }
        return false;
    }

    private boolean onChangeItem(ButtonModel object, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts as a change; other field ids return false and schedule no
            // rebind.
            case 0: {
synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock means a change that arrives mid-bind
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ButtonModel item = this.model;
        java.lang.Boolean itemHidden = null;
        boolean itemHiddenItemHiddenBoolean = false;
        java.lang.String itemTitle = null;
        TapAction itemTapAction = null;
        java.lang.Boolean itemSelected = null;
        boolean itemSelectedItemSelectedBoolean = false;
        int labelAndroidColorItemSelectedBooleanColormodelSelectedColormodelUnselected = 0;
        ImageResource itemImageResource = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every local stays null, and safeUnbox then turns hidden and
                // selected into false.
                if (item != null) {
                    // read item.hidden
                    itemHidden = item.isHidden();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.tapAction
                    itemTapAction = item.getTapAction();
                    // read item.selected
                    itemSelected = item.isSelected();
                    // read item.imageResource
                    itemImageResource = item.getImageResource();
                }


                // read safeUnbox(item.hidden)
                itemHiddenItemHiddenBoolean = ViewDataBinding.safeUnbox(itemHidden);
                // read safeUnbox(item.selected)
                itemSelectedItemSelectedBoolean = ViewDataBinding.safeUnbox(itemSelected);
            if((dirtyFlags & 0x3L) != 0) {
                // Example: selected true resolves the SELECTED colour resource to an int colour
                // for the label, while selected false or null resolves UNSELECTED.
                if(itemSelectedItemSelectedBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read getColorFromResource(this.label, selected ? selected color : unselected color)
                labelAndroidColorItemSelectedBooleanColormodelSelectedColormodelUnselected = ViewDataBinding.getColorFromResource(this.label, (itemSelectedItemSelectedBoolean) ? (ColorRes.SELECTED) : (ColorRes.UNSELECTED));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All five view updates run together on either flag, with no finer mask per property.
            BindingDispatcher.bindImageResource(this.icon, itemImageResource);
            ViewBindings.bindOnClick(this.mRoot, itemTapAction);
            ViewBindingAdapters.bindHiddenAnimated(this.mRoot, itemHiddenItemHiddenBoolean);
            TextViewUtils.setTextIfChanged(this.label, itemTitle);

            this.label.setTextColor(labelAndroidColorItemSelectedBooleanColormodelSelectedColormodelUnselected);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
