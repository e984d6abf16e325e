/*
 * Keeps a title label, a button label and the root layout in step with a Header and with the
 * button and title objects reached through it. Each observed object sits in a numbered slot. When
 * one reports a whole-object change, its slot's bit is set in mDirtyFlags and a rebind is
 * requested. executeBindings then snapshots and clears the flags and recomputes only the values
 * whose masks overlap the snapshot, so a title change touches just the title label. setModel swaps
 * the observed Header and marks everything read through it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ColorRes;
import app.binding2.BindingAdapters;
import app.binding2.TextBindingAdapters;
import app.binding2.VisibilityBindingAdapters;
import app.button.ButtonModel;
import app.product.detail.Header;
import app.text2.TextItem;

/**
 * Binds a Header into a title text and a button text with a tinted compound icon.
 * The button and the title models are observed separately from the panel.
 */
public class ButtonTitleBinding extends DualLabelBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bit layout: 0x1 button slot, 0x2 title slot, 0x4 Header, 0x8 full refresh; the starting
     * all-ones value is replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ButtonTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The mapped array holds three views: index 0 is the root layout taken below, and indexes
        // 1 and 2 go to the base class as the two labels.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ButtonTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.secondLabel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstLabel.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first pass can reach all views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one set by a change that arrived after the
            // last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // the highest dirty bit forces every binding to be refreshed
        synchronized (this) {
            // 0x8 lies in the button mask 0xd, the title mask 0xe and the hidden mask 0xc, and it
            // is the only bit that triggers the fixed color resource step.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 button, 1 title, 2
        // Header; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeButton((ButtonModel) object, fieldId);
            case 1 :
                return onChangeTitle((TextItem) object, fieldId);
            case 2 :
                return onChangeModel((Header) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButton(ButtonModel object, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks the bit; a notification about a
        // single property returns false and leaves the flags as they are.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(TextItem object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(Header object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted; any other id is refused by returning false, so
        // the caller can tell it was not applied.
        if (2 == variableId) {
            setModel((Header) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(Header Model) {
        // Moves slot 2's observer from the previous Header to the new one, so changes on the old
        // one no longer reach this binding.
        updateRegistration(2, Model);
        super.model = Model;
        synchronized(this) {
            // 0x4 lies in the masks 0xd, 0xe and 0xc, so a new Header rebinds the icon, tint,
            // state, title and hidden flag.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the same lock means a change that lands while views are
            // being bound sets a fresh bit and is picked up by the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Header model = this.model;
        app.button.ButtonModel action = null;
        app.property.ImageResource actionBtnStyle = null;
        int actionBtnColor = 0;
        app.text2.TextItem label = null;
        boolean modelHidden = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is button, Header or full refresh. When the button object reports a change
            // (0x1), the icon, tint and state are recomputed, but a title change (0x2) skips this
            // block.
            long buttonDirtyFlags = dirtyFlags & 0xdL;
            if (buttonDirtyFlags != 0) {

                if (model != null) {
                    action = model.getButton();
                }
                // Re-registers slot 0 on the button the Header now holds, or on null, so the
                // observed button follows the Header.
                updateRegistration(0, action);

                java.lang.Boolean actionEnabled = null;
                if (action != null) {
                    actionBtnStyle = action.getIcon();
                    actionEnabled = action.isEnabled();
                }

                // A null Header, a null button or a null enabled value all unbox to false, so the
                // button then gets the disabled color.
                boolean buttonIsEnabled = androidx.databinding.ViewDataBinding.safeUnbox(actionEnabled);
                if (buttonDirtyFlags != 0) {
                    if (buttonIsEnabled) {
                            // Records the chosen branch in the local flags only: 0x20 for enabled,
                            // 0x10 for disabled.
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                actionBtnColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.secondLabel, buttonIsEnabled ? ColorRes.buttonEnabled : ColorRes.buttonDisabled);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (model != null) {
                    label = model.getTitle();
                }
                updateRegistration(1, label);
            }
            if ((dirtyFlags & 0xcL) != 0) {
                // The hidden state is read only when the Header is new or on a full refresh; it
                // has no slot of its own.
                modelHidden = androidx.databinding.ViewDataBinding.safeUnbox(model != null ? model.isHidden() : null);
            }
        }

        // The icon, tint and state calls share one mask, so within a pass they are always applied
        // together from the same snapshot.
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.bindDrawableAll(this.secondLabel, actionBtnStyle);
            VisibilityBindingAdapters.tintCompoundDrawables(this.secondLabel, actionBtnColor);
            TextBindingAdapters.bindTextState(this.secondLabel, action);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on a full refresh, since no slot change sets 0x8.
            VisibilityBindingAdapters.bindColorResource(this.secondLabel, 12);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.bindHidden(this.rootLayout, modelHidden);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextBindingAdapters.bindTextModel(this.firstLabel, label);
        }
    }
}
