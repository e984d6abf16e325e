/*
 * Binds a SettingsItem to a profile-style row: an avatar image, a badge image, two text views and
 * a root layout whose click action and visibility come from the item. setProfile registers the
 * item in slot 4 and sets bit 0x10. The badge model (read from getNext), title, icon and subtitle
 * are registered in slots 0 to 3 and set their own bits when they change. executeBindings takes
 * the bits and re-reads and rebinds only the parts whose mask they reach, and 0x20 from
 * invalidateAll forces all of them.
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
import app.text2.TextItem;
import app.res.ViewIds;
import app.settings2.SettingsItem;
import app.action.TapAction;
import app.icon.IconModel;

public class ItemRowBinding extends ProfileHeaderBinding {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Only the divider is found by id, into slot 5; mapBindings fills the others from the views'
     * tags.
     */
    private static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(ViewIds.dividerView, 5);
    }

    private final ConstraintLayout rootLayout;

    // Bit set of observed values that changed since the last binding pass
    private long dirtyFlags = -1;

    public ItemRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdToIndex));
    }

    private ItemRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching the localFieldId cases 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5
                , (View) bindings[5]
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.avatar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badge.setTag(null);
        this.emailText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // This replaces the initial -1 with 0x20 alone, so the first pass binds every view.
        invalidateAll();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is handled; any other id returns false.
        if (2 == variableId) {
            setProfile((SettingsItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfile(SettingsItem profile) {
        // Moves the slot-4 listener to the new item, so its notifications reach onItemChanged.
        updateRegistration(4, profile);
        this.profile = profile;
        synchronized (this) {
            // 0x10 is in every mask in executeBindings (0x30, 0x31, 0x32, 0x34, 0x38), so a new
            // item refreshes all views.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 badge model, 1 title, 2 icon, 3 subtitle, 4 the item.
        switch (localFieldId) {
            case 0:
                return onBadgeChanged((IconModel) object, fieldId);
            case 1:
                return onTitleChanged((TextItem) object, fieldId);
            case 2:
                return onIconChanged((IconModel) object, fieldId);
            case 3:
                return onSubtitleChanged((TextItem) object, fieldId);
            case 4:
                return onItemChanged((SettingsItem) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler accepts only fieldId 0, sets its one bit and returns true; other field ids are
     * ignored.
     */
    private boolean onBadgeChanged(IconModel IconModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(TextItem TextItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onIconChanged(IconModel IconModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(TextItem TextItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onItemChanged(SettingsItem SettingsItem, int fieldId) {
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
            // Assigned rather than ORed, because 0x20 alone already reaches every mask.
            dirtyFlags = 0x20;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        IconModel badgeModel;
        TextItem title;
        IconModel iconModel;
        TextItem subtitle;
        TapAction action;
        boolean hidden;
        synchronized (this) {
            // Taking and zeroing the bits under the lock lets changes made during the pass
            // schedule a new one instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        SettingsItem model = this.profile;


        if ((dirtyFlags & 0x3f) != 0) {
            // Example: the badge model notifies, so dirty is 0x1; only 0x31 matches, so the badge
            // is re-read from getNext and only the badge view is rebound.
            if ((dirtyFlags & 0x31) != 0) {
                if (model != null) {
                    badgeModel = model.getNext();
                } else
                    badgeModel = null;
                updateRegistration(0, badgeModel);
            } else
                badgeModel = null;
            if ((dirtyFlags & 0x32) != 0) {
                if (model != null) {
                    title = model.getTitle();
                } else
                    title = null;
                updateRegistration(1, title);
            } else
                title = null;
            if ((dirtyFlags & 0x34) != 0) {
                if (model != null) {
                    iconModel = model.getIcon();
                } else
                    iconModel = null;
                updateRegistration(2, iconModel);
            } else
                iconModel = null;
            // Visibility and the tap action are plain values with no observed slot, so 0x30 holds
            // only the item and full-refresh bits.
            if ((dirtyFlags & 0x30) != 0) {
                Boolean bool;
                if (model != null) {
                    bool = model.isHidden();
                    action = model.getTap();
                } else {
                    bool = null;
                    action = null;
                }
                // A null item or a null flag unboxes to false.
                hidden = safeUnbox(bool);
            } else {
                hidden = false;
                action = null;
            }
            if ((dirtyFlags & 0x38) != 0) {
                if (model != null) {
                    subtitle = model.getSubtitle();
                } else
                    subtitle = null;
                updateRegistration(3, subtitle);
            } else
                subtitle = null;
        } else {
            iconModel = null;
            badgeModel = null;
            title = null;
            subtitle = null;
            hidden = false;
            action = null;
        }
        if ((dirtyFlags & 0x34) != 0) {
            BindingDispatcher.bindImageModel(this.avatar, iconModel);
        }
        if ((dirtyFlags & 0x30) != 0) {
            // Both the click action and the hidden state are applied to the root layout, so they
            // act on the whole row.
            ViewBindings.bindOnClick(this.rootLayout, action);
            ViewBindings.bindHidden(this.rootLayout, hidden);
        }
        if ((dirtyFlags & 0x31) != 0) {
            BindingDispatcher.bindImageModel(this.badge, badgeModel);
        }
        if ((dirtyFlags & 0x38) != 0) {
            // The subtitle goes to emailText and the title to nameText.
            BindingDispatcher.bindTextModel(this.emailText, subtitle);
        }
        if ((dirtyFlags & 0x32) != 0) {
            BindingDispatcher.bindTextModel(this.nameText, title);
        }
    }
}
