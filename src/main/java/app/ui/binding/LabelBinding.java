/*
 * Binds an ImageLabelActionItem to a title view, a subtitle view and a ConstraintLayout root,
 * using dirty bits. Three listener slots watch the label text (bit 0x1), the item (0x2) and its
 * action button (0x4), and bit 0x8 is the full refresh from invalidateAll. setItem and the change
 * handlers only set bits and request a rebind. executeBindings snapshots and clears the bits, then
 * updates only the views whose masks match.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.binding2.BindingAdapters;
import app.binding2.TextBindingAdapters;
import app.binding2.VisibilityBindingAdapters;
import app.button.ButtonModel;
import app.form.ImageLabelActionItem;
import app.res.ColorRes;
import app.text2.TextItem;

public class LabelBinding extends TwoLabelBinding {
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_VIEWS = null;
    /**
     * The base class takes only the two text views, so this binding keeps its own reference to the
     * root for hiding and elevation.
     */
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public LabelBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 3, INCLUDES, SPARSE_VIEWS));
    }

    private LabelBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Local field count 3 matches slots 0 to 2 in onFieldChange.
        super(component, view, 3, (TextView) bindings[2], (TextView) bindings[1]);
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean hasViewModel = false;
        synchronized (this) {
            hasViewModel = this.dirtyFlags != 0;
        }
        if (hasViewModel) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty = 0;
        boolean viewModelIsHidden = false;
        ButtonModel actionButtonModel = null;
        TextItem labelModel = null;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ImageLabelActionItem item = this.item;

        // 0xf covers all four bits. Each block tests 0x8 plus the bits of what it reads: 0xb for
        // the label, 0xa for the hidden flag and 0xe for the action button. For example, a change
        // only in the action button (0x4) rereads the button and rebinds the title text state,
        // leaving the subtitle and visibility as they were.
        if ((0x000000000000000fL & dirty) != 0) {
            if ((0x000000000000000bL & dirty) != 0) {
                if (item != null) {
                    labelModel = item.getLabel();
                }
                this.updateRegistration(0, labelModel);
            }

            if ((0x000000000000000aL & dirty) != 0) {
                // A null item or a null hidden value unboxes to false, so the root stays visible.
                viewModelIsHidden = safeUnbox(item != null ? item.isHidden() : null);
            }
            if ((0x000000000000000eL & dirty) != 0) {
                if (item != null) {
                    actionButtonModel = item.getActionButton();
                }

                this.updateRegistration(2, actionButtonModel);
            }
        }
        // Fixed styling, applied only on a full refresh: the accent tint on the title's compound
        // drawables and a 4dp elevation on the root.
        if ((0x0000000000000008L & dirty) != 0) {
            VisibilityBindingAdapters.tintCompoundDrawables(this.titleView, getColorFromResource(this.titleView, ColorRes.accent));
            BindingAdapters.bindElevationDp(this.rootLayout, 4.0f);
        }
        if ((0x000000000000000eL & dirty) != 0) {
            TextBindingAdapters.bindTextState(this.titleView, actionButtonModel);
        }
        if ((0x000000000000000aL & dirty) != 0) {
            BindingAdapters.bindHidden(this.rootLayout, viewModelIsHidden);
        }
        if ((0x000000000000000bL & dirty) != 0) {
            TextBindingAdapters.bindTextModel(this.subtitleView, labelModel);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone is enough because every mask includes it.
            this.dirtyFlags = 0x8;
        }
        this.requestRebind();
    }

    /**
     * Marks dirty only for field id 0. Bit 0x1 is the one the subtitle block tests.
     */
    private boolean onChangeLabelText(TextItem label, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModel(ImageLabelActionItem projectsItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeCountLabel(ButtonModel actionButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLabelText((TextItem) object, fieldId);
            case 1:
                return onChangeViewModel((ImageLabelActionItem) object, fieldId);
            case 2:
                return onChangeCountLabel((ButtonModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            this.setItem((ImageLabelActionItem) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ImageLabelActionItem item) {
        this.updateRegistration(1, item);
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }
}
