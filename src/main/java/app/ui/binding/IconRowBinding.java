/*
 * Keeps a row's icon, name, subtitle and root click handler in step with an IconTextModel and its
 * observable parts. setItem and the change handlers only set bits in mDirtyFlags. executeBindings
 * swaps the flags for zero under the lock, re-reads and re-registers just the parts whose bits are
 * set, and writes the matching views. The constructor ends with invalidateAll so the first pass
 * binds every view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.icon.IconModel;
import icontext.IconTextModel;
import app.action.TapAction;
import app.text2.TextItem;
import app.binding2.BindingAdapters;

/**
 * Binds an IconTextModel's icon, name, subtitle and click action. Bits are icon 1, name 2, subtitle
 * 4 and item 8; 16 forces a full rebind.
 */
public class IconRowBinding extends IconTextBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // One bit per observed field, plus 16 for a full rebind
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    /**
     * Local field 0, the icon: only fieldId 0 marks bit 1 and returns true; any other fieldId
     * changes nothing and returns false.
     */
    private boolean onChangeIcon(IconModel iconModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Local field 1, the name label: bit 2.
     */
    private boolean onChangeName(TextItem textItem, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Local field 3, the item: bit 8, as in setItem; 8 is in every mask in executeBindings, so all
     * parts are re-read.
     */
    private boolean onChangeItem(IconTextModel iconRowItem, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Local field 2, the subtitle: bit 4.
     */
    private boolean onChangeSubtitle(TextItem textItem, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is owed, including the -1 start value and 16 from
        // invalidateAll.
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        IconModel iconModel;
        TextItem textItem;
        TapAction clickAction;
        TextItem textItem2;
        // Copy and clear under the lock, so a change arriving mid-pass sets a fresh bit for the
        // next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        IconTextModel item = this.data;
        // 31 is every bit; with none set, no getter runs and no view is written.
        if ((dirtyFlags & 31) != 0) {
            // 25 = icon 1 + item 8 + full 16. Re-reading re-registers local field 0, so the
            // observer follows whichever IconModel the item now holds.
            if ((dirtyFlags & 25) != 0) {
                if (item != null) {
                    iconModel = item.getIcon();
                } else {
                    iconModel = null;
                }
                updateRegistration(0, iconModel);
            } else {
                iconModel = null;
            }
            // Mask 24 = item 8 + full 16; the click action is never registered, so it has no bit
            // of its own.
            if ((dirtyFlags & 24) == 0 || item == null) {
                clickAction = null;
            } else {
                clickAction = item.getClickAction();
            }
            // 26 = name 2 + item 8 + full 16; the subtitle's 28 adds subtitle 4 instead.
            if ((dirtyFlags & 26) != 0) {
                if (item != null) {
                    textItem = item.getNameLabel();
                } else {
                    textItem = null;
                }
                updateRegistration(1, textItem);
            } else {
                textItem = null;
            }
            if ((dirtyFlags & 28) != 0) {
                if (item != null) {
                    textItem2 = item.getSubtitle();
                } else {
                    textItem2 = null;
                }
                updateRegistration(2, textItem2);
            } else {
                textItem2 = null;
            }
        } else {
            textItem2 = null;
            iconModel = null;
            clickAction = null;
            textItem = null;
        }
        // Each view is written under the mask that read its value, so a local left null by an else
        // branch never reaches a view. For example, flags 2 from a name change hit only 26, so
        // only the title is rebound.
        if ((dirtyFlags & 25) != 0) {
            BindingDispatcher.bindImageModel(this.iconView, iconModel);
        }
        if ((26 & dirtyFlags) != 0) {
            BindingDispatcher.bindTextModel(this.titleView, textItem);
        }
        if ((28 & dirtyFlags) != 0) {
            BindingAdapters.bindSecondaryText(this.subtitleView, textItem2);
        }
        if ((dirtyFlags & 24) != 0) {
            ViewBindings.bindOnClick(this.rootLayout, clickAction);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 alone is enough: it is in every mask, so the next pass rewrites every view.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the updateRegistration calls: 0 icon, 1 name, 2 subtitle, 3 item; other ids
        // return false.
        if (localFieldId == 0) {
            return onChangeIcon((IconModel) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeName((TextItem) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeSubtitle((TextItem) object, fieldId);
        }
        if (localFieldId != 3) {
            return false;
        }
        return onChangeItem((IconTextModel) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 2, the id setItem notifies, is handled.
        if (2 != variableId) {
            return false;
        }
        setItem((IconTextModel) variable);
        return true;
    }

    /**
     * Registers the item as local field 3 before storing it, so its own changes reach
     * onChangeItem, then marks bit 8 and requests a rebind.
     */
    public void setItem(IconTextModel item) {
        updateRegistration(3, item);
        this.data = item;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public IconRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private IconRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root layout, 1 to 3 the icon, title and subtitle; the 4 passed up matches
        // local field ids 0 to 3.
        super(bindingComponent, root, 4, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Full rebind, so the first pass fills every view, with nulls if this.data is still null.
        invalidateAll();
    }
}
