/*
 * Drives a title text and three image views from a ToolbarModel and the four objects it exposes: a
 * left button, a right button, a second right button and a title. Each of those objects and the
 * toolbar itself sits in an observation slot with its own dirty bit, which is set when the object
 * reports a whole-object change. executeBindings reads a child again only when its own bit, the
 * toolbar bit or the full-refresh bit is set. It then points the child's slot at the object now
 * held and rebinds the matching view. setModel swaps the toolbar and marks all four children for
 * reading.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import app.binding2.TextBindingAdapters;
import app.button.ButtonModel;
import app.content.ToolbarModel;
import app.text2.TextItem;

/**
 * Binds a ToolbarModel into a title and three image buttons. Each button model and the title
 * are observed on their own slots.
 */
public class CardActionsBinding extends CardBinding6 {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry layout ids instead of binding tags are found by id and stored at
        // indexes 5, 6 and 7 of the eight-entry array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.contentLayout, 5);
        sViewsWithIds.put(ViewIds.iconImage, 6);
        sViewsWithIds.put(ViewIds.cardView, 7);
    }
    /**
     * Bits: 0x1 right button, 0x2 title, 0x4 left button, 0x8 toolbar, 0x10 second right button,
     * 0x20 full refresh.
     */
    private long mDirtyFlags = -1L;

    public CardActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CardActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
                , (CardView) bindings[7]
                , (ImageView) bindings[6]
                , (ConstraintLayout) bindings[5]
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (FrameLayout) bindings[0]
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
        );
        this.image.setTag(null);
        this.badge.setTag(null);
        this.container.setTag(null);
        this.checkmark.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            // 0x20 is part of all four masks 0x29, 0x2a, 0x2c and 0x38, so every view is rebound.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls; the toolbar itself is slot 3, although
        // its variable id is 2.
        switch (localFieldId) {
            case 0 :
                return onChangeRightButton((ButtonModel) object, fieldId);
            case 1 :
                return onChangeTitle((TextItem) object, fieldId);
            case 2 :
                return onChangeLeftButton((ButtonModel) object, fieldId);
            case 3 :
                return onChangeFooter((ToolbarModel) object, fieldId);
            case 4 :
                return onChangeSecondRightButton((ButtonModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRightButton(ButtonModel object, int fieldId) {
        // Only whole-object changes (fieldId 0) are acted on; other field ids return false.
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
    private boolean onChangeLeftButton(ButtonModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(ToolbarModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondRightButton(ButtonModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the toolbar model; other ids are refused by returning false.
        if (2 == variableId) {
            setModel((ToolbarModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(ToolbarModel Model) {
        // Observes the new toolbar in slot 3 and drops the previous one.
        updateRegistration(3, Model);
        super.model = Model;
        synchronized(this) {
            // 0x8 is in every child mask, so the next pass re-reads all four children from the new
            // toolbar.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a change that arrives mid-pass sets a new bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        ToolbarModel footer = model;
        app.text2.TextItem footerTitle = null;
        app.button.ButtonModel footerBtnSecondRight = null;
        app.button.ButtonModel footerBtnRight = null;
        app.button.ButtonModel footerBtnLeft = null;

        if ((dirtyFlags & 0x3fL) != 0) {

                // Mask 0x29 is right button 0x1, toolbar 0x8 and full 0x20. Example: if only the
                // left button reports a change, the flags are 0x4, so only the 0x2c blocks run and
                // the badge and checkmark stay untouched.
                if ((dirtyFlags & 0x29L) != 0) {
                    if (footer != null) {
                        footerBtnRight = footer.getRightButton();
                    }
                    // With a null toolbar, registering null clears the slot, and the view below is
                    // bound with null.
                    updateRegistration(0, footerBtnRight);
                }
            if((dirtyFlags & 0x2aL) != 0) {

                    if (footer != null) {
                        footerTitle = footer.getTitle();
                    }
                    updateRegistration(1, footerTitle);
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                if (footer != null) {
                    footerBtnLeft = footer.getLeftButton();
                }
                updateRegistration(2, footerBtnLeft);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (footer != null) {
                    footerBtnSecondRight = footer.getSecondRightButton();
                }
                updateRegistration(4, footerBtnSecondRight);
            }
        }
        // Each view is bound under the same mask that loaded its value, so a view never receives a
        // value that was left null by a skipped read.
        if ((dirtyFlags & 0x2cL) != 0) {
            TextBindingAdapters.bindImageState(this.image, footerBtnLeft);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextBindingAdapters.bindImageState(this.badge, footerBtnRight);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextBindingAdapters.bindImageState(this.checkmark, footerBtnSecondRight);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            TextBindingAdapters.bindTextModel(this.toolbarTitle, footerTitle);
        }
    }
}
