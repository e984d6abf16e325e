/*
 * Binds an AccountSection to a titled block of three included link rows. The section's hidden flag
 * shows or hides the LinearLayout root, its header TextItem fills the title, and its user account,
 * connection and delete account SettingsItems go to the first, second and third rows. The section
 * arrives through setContent or through setVariable with id 2. executeBindings re-reads the parts
 * whose dirty bits are set, moves listeners onto them and passes them on, then runs the rows' own
 * bindings, and the rows also take part in invalidation and pending checks.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.account.AccountSection;
import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.settings2.SettingsItem;
import app.text2.TextItem;

public class SettingsLinksBinding extends ContentItemBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        // The root (index 0) holds three copies of the same link row layout, mapped at indices 2,
        // 3 and 4.
        INCLUDES.setIncludes(0,
            new String[]{"settings_link_item", "settings_link_item", "settings_link_item"},
            new int[]{2, 3, 4},
            new int[]{LayoutIds.settings_link_item, LayoutIds.settings_link_item, LayoutIds.settings_link_item});
        VIEW_ID_MAP = new SparseIntArray();
        // Found by view id, stored at index 5 and handed to the parent.
        VIEW_ID_MAP.put(ViewIds.settings_links_view, 5);
    }

    /**
     * Bits: 0x1 is the first link (slot 0), 0x2 the second link (slot 1), 0x4 the third link (slot
     * 2), 0x8 the section (slot 3) and 0x10 the header (slot 4), while 0x20 marks a full
     * invalidation.
     */
    private long dirtyFlags = -1L;
    private final TextView title;
    private final LinearLayout container2;
    private final ProfileHeaderBinding firstLink;
    private final ProfileHeaderBinding secondLink;
    private final ProfileHeaderBinding thirdLink;

    public SettingsLinksBinding(DataBindingComponent bindingComponent, View root) {
        // Six views are mapped: 0 LinearLayout root, 1 title, 2 to 4 the link rows, and 5 the
        // id-mapped view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_ID_MAP));
    }

    private SettingsLinksBinding(DataBindingComponent bindingComponent, View root, Object... bindings) {
        super(bindingComponent, root, 5
            , (View) bindings[5]
        );
        // The root is kept as container2, and it is the view whose visibility follows the
        // section's hidden flag.
        this.container2 = (LinearLayout) bindings[0];
        this.container2.setTag(null);
        this.firstLink = (ProfileHeaderBinding) bindings[2];
        setContainedBinding(this.firstLink);
        this.secondLink = (ProfileHeaderBinding) bindings[3];
        setContainedBinding(this.secondLink);
        this.thirdLink = (ProfileHeaderBinding) bindings[4];
        setContainedBinding(this.thirdLink);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Serves slot 3, the section itself. A whole-object change sets 0x8, which is in every mask of
     * executeBindings, so all parts are re-read.
     */
    private boolean onChangeModelHidden(AccountSection modelHidden, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstLink(SettingsItem firstLink, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondLink(SettingsItem secondLink, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeader(TextItem header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThirdLink(SettingsItem thirdLink, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setContent(AccountSection content) {
        // A null section drops the listener on the previous one, and executeBindings then passes
        // nulls and false onward.
        updateRegistration(3, content);
        this.content = content;
        synchronized (this) {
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
        // Pending work in any link row also counts as pending here.
        if (firstLink.hasPendingBindings()) {
            return true;
        }
        if (secondLink.hasPendingBindings()) {
            return true;
        }
        if (thirdLink.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any finer bits, and because 0x20 is in every mask, one pass rebinds every
            // view; each row is also invalidated so it rebinds itself.
            dirtyFlags = 0x20L;
        }
        firstLink.invalidateAll();
        secondLink.invalidateAll();
        thirdLink.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AccountSection content = this.content;
        boolean contentIsHiddenViewGONEViewVISIBLE = false;
        TextItem contentHeader = null;
        SettingsItem contentFirstLink = null;
        SettingsItem contentSecondLink = null;
        SettingsItem contentThirdLink = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            // The hidden flag has no slot of its own, so it is re-read only on a section change
            // (0x8) or a full invalidation.
            if ((dirtyFlags & 0x28L) != 0) {
                Boolean contentIsHidden = null;

                if (content != null) {
                    contentIsHidden = content.isHidden();
                }
                // safeUnbox maps a null section, or a null isHidden result, to false before the
                // value reaches bindHidden.
                contentIsHiddenViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(contentIsHidden);

            }

            // The first link is re-read when it changes itself, when the section changes, or on a
            // full invalidation. Example: a connection item notification gives 0x2, which passes
            // only 0x2a, so only the second row gets a new profile.
            if ((dirtyFlags & 0x29L) != 0) {
                if (content != null) {
                    contentFirstLink = content.getUserAccountItem();
                }
                // Passing null drops the listener on the previous first link.
                updateRegistration(0, contentFirstLink);

            }

            if ((dirtyFlags & 0x2aL) != 0) {
                if (content != null) {
                    contentSecondLink = content.getConnectionItem();
                }
                updateRegistration(1, contentSecondLink);

            }

            if ((dirtyFlags & 0x2cL) != 0) {
                if (content != null) {
                    contentThirdLink = content.getDeleteAccountItem();
                }
                updateRegistration(2, contentThirdLink);

            }

            if ((dirtyFlags & 0x38L) != 0) {
                if (content != null) {
                    contentHeader = content.getHeader();
                }
                updateRegistration(4, contentHeader);

            }
        }

        if ((dirtyFlags & 0x28L) != 0) {
            ViewBindings.bindHidden(this.container2, contentIsHiddenViewGONEViewVISIBLE);
        }
        // The rows receive their profiles in any order, because their bindings run only after all
        // three are set.
        if ((dirtyFlags & 0x2cL) != 0) {
            this.thirdLink.setProfile(contentThirdLink);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.firstLink.setProfile(contentFirstLink);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            this.secondLink.setProfile(contentSecondLink);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            BindingDispatcher.bindTextModel(this.title, contentHeader);
        }
        // The rows run after their profiles are set, so they bind this pass's values.
        ViewDataBinding.executeBindingsOn(this.firstLink);
        ViewDataBinding.executeBindingsOn(this.secondLink);
        ViewDataBinding.executeBindingsOn(this.thirdLink);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a notification by slot to the handler that sets that slot's bit; an unknown slot
        // is reported as no change.
        switch (localFieldId) {
            case 0:
                return onChangeFirstLink((SettingsItem) object, fieldId);
            case 1:
                return onChangeSecondLink((SettingsItem) object, fieldId);
            case 2:
                return onChangeThirdLink((SettingsItem) object, fieldId);
            case 3:
                return onChangeModelHidden((AccountSection) object, fieldId);
            case 4:
                return onChangeHeader((TextItem) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            // Any other id returns false, and a value of another type makes the cast throw.
            setContent((AccountSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
