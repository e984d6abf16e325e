/*
 * Binds a PromotionalContentItem to a card row made of a root ConstraintLayout, two image views
 * and two text views. setDetail stores the item, registers it in observable slot 2 and requests a
 * rebind. Change callbacks from the item, and from the child models read from it, set bits in
 * dirtyFlags. executeBindings takes and clears those bits, re-reads only the children that the
 * bits reach, re-registers them in slots 0, 1, 3 and 4, and pushes them into the views. Bit 0x20
 * is set only by invalidateAll and refreshes every view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.res.ViewIds;
import app.binding2.BindingAdapters;
import app.text2.TextItem;
import app.ui3.IconItem;
import promotion.PromotionalContentItem;
import app.action.TapAction;
import app.icon.IconModel;

public class CardBinding3 extends DetailRowBinding {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Only the barrier is found by id, into slot 5; mapBindings fills the other slots from the
     * views' tags.
     */
    private static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(ViewIds.barrier, 5);
    }

    private final ConstraintLayout rootLayout;

    private final ImageView iconView;
    // Bit set of observed values that changed since the last binding pass
    private long dirtyFlags = -1;

    public CardBinding3(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0, the icon image at 1, two text views at 2 and 3, the image
        // passed to the superclass at 4 and the barrier at 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdToIndex));
    }

    private CardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching the localFieldId cases 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5
                , (ImageView) bindings[4]
                , (Barrier) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.title.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // This replaces the initial -1 with the full-refresh bit alone, so the first pass binds
        // every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the full-refresh bit, means a binding pass is still owed.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is handled; an object of another type throws ClassCastException, and
        // any other id returns false.
        if (2 == variableId) {
            setDetail((PromotionalContentItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDetail(PromotionalContentItem detail) {
        // Registering moves the change listener for slot 2 to this item, so its later
        // notifications reach onCardChanged.
        updateRegistration(2, detail);
        this.detail = detail;
        synchronized (this) {
            // Bit 0x4 is in every child mask in executeBindings (0x24, 0x25, 0x26, 0x2c, 0x34), so
            // a new item refreshes all five view bindings.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 arrow image, 1 subtitle, 2 the
        // item, 3 title, 4 image.
        switch (localFieldId) {
            case 0:
                return onLeadingChanged((IconModel) object, fieldId);
            case 1:
                return onSubtitleChanged((TextItem) object, fieldId);
            case 2:
                return onCardChanged((PromotionalContentItem) object, fieldId);
            case 3:
                return onTitleChanged((TextItem) object, fieldId);
            case 4:
                return onImageChanged((IconItem) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler reacts only to fieldId 0 and sets one bit; other field ids return false and set
     * nothing.
     */
    private boolean onLeadingChanged(IconModel IconModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(TextItem TextItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onCardChanged(PromotionalContentItem PromotionalContentItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(TextItem TextItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onImageChanged(IconItem item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: 0x20 alone is in every mask in executeBindings, so the
            // earlier bits add nothing.
            dirtyFlags = 0x20;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        TextItem title;
        TextItem subtitle;
        TapAction action;
        IconItem image = null;
        IconModel leading;

        synchronized (this) {
            // Copying and zeroing under the lock means a change that arrives while views are
            // updating sets a fresh bit and schedules another pass, rather than being cleared.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        PromotionalContentItem content = this.detail;

        // 0x3f covers all six bits; if none is set, nothing is read from the item.
        if ((dirtyFlags & 0x3f) != 0) {
            action = null;
            // The tap action has no observable slot of its own, so only the item bit 0x4 or the
            // full-refresh bit 0x20 re-reads it.
            if ((dirtyFlags & 0x24) != 0) {
                action = content != null
                        ? content.getTap()
                        : null;
            }

            leading = null;

            // Each child mask is its own bit plus 0x4 and 0x20. Example: the title notifies, so
            // dirty is 0x8; only 0x2c matches, so only the title is re-read and only actionButton
            // is rebound.
            if ((dirtyFlags & 0x25) != 0) {
                // When the item is null, every child is null, and the null is registered in that
                // child's slot.
                leading = content != null
                        ? content.getArrowImage()
                        : null;
                updateRegistration(0, leading);
            }

            subtitle = null;

            if ((dirtyFlags & 0x26) != 0) {
                subtitle = content != null
                        ? content.getSubtitle()
                        : null;
                updateRegistration(1, subtitle);
            }

            title = null;

            if ((dirtyFlags & 0x2c) != 0) {
                title = content != null
                        ? content.getTitle()
                        : null;
                updateRegistration(3, title);
            }

            if ((dirtyFlags & 0x34) != 0) {
                image = content != null
                        ? content.getImage()
                        : null;
                updateRegistration(4, image);
            }
        } else {
            title = null;
            leading = null;
            subtitle = null;
            action = null;

        }
        // Views are updated under the same masks used for reading, so a view is touched only when
        // its value was re-read in this pass.
        if ((dirtyFlags & 0x25) != 0) {
            BindingDispatcher.bindImageModel(this.icon, leading);
        }
        if ((dirtyFlags & 0x24) != 0) {
            ViewBindings.bindOnClick(this.rootLayout, action);
        }
        if ((dirtyFlags & 0x34) != 0) {
            BindingAdapters.bindImage(this.iconView, image);
        }
        // The subtitle text goes to the view in the title field, and the title text goes to
        // actionButton.
        if ((dirtyFlags & 0x26) != 0) {
            BindingDispatcher.bindTextModel(this.title, subtitle);
        }
        if ((dirtyFlags & 0x2c) != 0) {
            BindingDispatcher.bindTextModel(this.actionButton, title);
        }
    }
}
