/*
 * Binds a SettingsPage to a rounded-corner dialog layout that contains two included button
 * bindings, header and footer. executeBindings reads four branches from the page: a header text; a
 * notification switch item with its title, toggle and icon; a unit toggle item with two buttons
 * and a title; and a region item with its flag, title, tap action, next icon and region name. Each
 * observable object on those paths is registered as a local field with its own dirty bit, and
 * 0x20000 means a full rebind. A pass re-reads and rebinds only the values whose own bit, or the
 * bit of any object above them, is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.action.TapAction;
import app.binding2.ClickAdapters;
import app.binding2.ContentAdapters;
import app.button.ButtonModel;
import app.ui3.DualButtonTitleView;
import app.binding2.BindingAdapters;
import app.icon.IconModel;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.settings2.RegionItem;
import app.settings2.SettingsItem2;
import app.settings2.SettingsPage;
import app.text2.TextItem;
import app.toggle.Toggle;

import com.google.android.material.switchmaterial.SwitchMaterial;

public class RoundedCornerDialogBinding extends SettingsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen binding slots. The view in slot 2 includes the same button layout twice, placing
        // the two bindings in slots 12 and 13. The view with id footerRow is found by its id and
        // placed in slot 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2, new String[]{"common_rounded_corner_button", "common_rounded_corner_button"}, new int[]{12, 13}, new int[]{LayoutIds.commonRoundedCornerButton, LayoutIds.commonRoundedCornerButton});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.footerRow, 14);
    }

    private final ConstraintLayout rootLayout;
    private final TextView titleText;
    private final TextView subtitleText;

    /**
     * Bit 0x1 shifted left by n marks local field n, for n from 0 to 16, and 0x20000 marks a full
     * rebind. The initial -1 is replaced in the constructor by invalidateAll.
     */
    private long mDirtyFlags = -1;

    public RoundedCornerDialogBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    private RoundedCornerDialogBinding(DataBindingComponent bindingComponent, View view,
                                       Object[] bindings) {
        // 17 is the local field count, matching cases 0 to 16 in onFieldChange. The other slots go
        // to the superclass in the order its constructor takes them, while slots 3 and 5 are kept
        // here as titleText and subtitleText.
        super(bindingComponent, view, 17
                , (SingleItemBinding) bindings[12]
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (SingleItemBinding) bindings[13]
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
                , (TextView) bindings[10]
                , (ConstraintLayout) bindings[14]
                , (SwitchMaterial) bindings[11]
                , (TextView) bindings[7]
                , (ImageView) bindings[6]
                , (ConstraintLayout) bindings[4]
        );
        // Both included button bindings are tied to this binding. Their own dirty state is reached
        // through hasPendingBindings and invalidateAll, and their bindings run at the end of
        // executeBindings.
        setContainedBinding(this.footer);
        this.title.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.container.setTag(null);
        setContainedBinding(this.header);
        this.icon.setTag(null);
        this.arrow.setTag(null);
        this.subtitle.setTag(null);
        this.toggle.setTag(null);
        this.summary.setTag(null);
        this.chevron.setTag(null);
        this.footerRow.setTag(null);
        setRootTag(view);
        // Called last, so the first pass sees every view field and both contained bindings
        // assigned.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are clear, but either included button binding may still have queued work.
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 0x20000 is part of every mask in executeBindings, so on its own
            // it re-reads every value and updates every view.
            mDirtyFlags = 0x20000L;
        }
        footer.invalidateAll();
        header.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each local field to its handler. Each cast matches the type stored under that
        // field, e.g. field 14 is the page from setSettingsModel and field 16 the RegionItem read
        // from vm.getRegionItem().
        switch (localFieldId) {
            case 0 :
                return onPriceChanged((IconModel) object, fieldId);
            case 1 :
                return onTitleTextChanged((TextItem) object, fieldId);
            case 2 :
                return onTitleChanged((TextItem) object, fieldId);
            case 3 :
                return onHeaderChanged((SingleItemBinding) object, fieldId);
            case 4 :
                return onButton2Changed((ButtonModel) object, fieldId);
            case 5 :
                return onDescriptionChanged((TextItem) object, fieldId);
            case 6 :
                return onContentChanged((SettingsItem2) object, fieldId);
            case 7 :
                return onButton1Changed((ButtonModel) object, fieldId);
            case 8 :
                return onBadgeChanged((IconModel) object, fieldId);
            case 9 :
                return onImageChanged((Toggle) object, fieldId);
            case 10 :
                return onButtonStateChanged((DualButtonTitleView) object, fieldId);
            case 11 :
                return onFooterChanged((SingleItemBinding) object, fieldId);
            case 12 :
                return onSubtitleChanged((TextItem) object, fieldId);
            case 13 :
                return onCaptionChanged((TextItem) object, fieldId);
            case 14 :
                return onViewModelChanged((SettingsPage) object, fieldId);
            case 15 :
                return onIconChanged((IconModel) object, fieldId);
            case 16 :
                return onStateChanged((RegionItem) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler here reacts only to field id 0 and sets 0x1 shifted by its local field number:
     * field 0 sets 0x1, field 7 sets 0x80, field 16 sets 0x10000. Any other field id returns false
     * and marks nothing.
     */
    private boolean onPriceChanged(IconModel Price, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleTextChanged(TextItem TitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(TextItem Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 appears in no mask of executeBindings, so it alone updates no view here. Work inside
     * the included binding runs through executeBindingsOn instead.
     */
    private boolean onHeaderChanged(SingleItemBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onButton2Changed(ButtonModel Button2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onDescriptionChanged(TextItem Description, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onContentChanged(SettingsItem2 Content, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onButton1Changed(ButtonModel Button1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onBadgeChanged(IconModel Badge, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onImageChanged(Toggle Image, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onButtonStateChanged(DualButtonTitleView ButtonState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like 0x8, bit 0x800 is in no mask of executeBindings.
     */
    private boolean onFooterChanged(SingleItemBinding Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(TextItem Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onCaptionChanged(TextItem Caption, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Uses the same bit as setSettingsModel. 0x4000 is in every read mask, so a whole-page change
     * re-reads all four branches.
     */
    private boolean onViewModelChanged(SettingsPage ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onIconChanged(IconModel Icon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged(RegionItem State, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the settings page. Any other id returns false.
        if (2 == variableId) {
            setSettingsModel((SettingsPage) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSettingsModel(SettingsPage SettingsModel) {
        // Field 14 holds the page, so its whole-object changes reach onViewModelChanged and set
        // 0x4000.
        this.updateRegistration(14, SettingsModel);
        this.model = SettingsModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock lets changes arriving during this pass mark the
            // next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local below is assigned on every path: it is read when its mask matches and set to
        // null otherwise. A null placeholder never reaches a view, because each update further
        // down tests the same mask that guarded the read. A null page, by contrast, makes every
        // read yield null, and those nulls are bound.
        SettingsPage vm = model;
        TextItem headerText;
        TextItem contentTitle;
        Toggle toggleModel;
        IconModel contentIcon;
        ButtonModel button2;
        ButtonModel button1;
        TextItem buttonStateTitle;
        IconModel price;
        TextItem regionTitle;
        TapAction tapAction;
        IconModel badge;
        TextItem caption;
        // 0x3f7f7 is the union of the four branch masks, i.e. every bit from 0 to 17 except 0x8
        // and 0x800. If none of those is set, all locals are nulled and every view update below is
        // skipped.
        if ((dirtyFlags & 0x3f7f7L) != 0) {
            // Each mask holds the bit of the value itself, the bit of every object above it on its
            // path, and the full-rebind bit: 0x24020 = 0x20000 rebind + 0x4000 page + 0x20 header
            // text.
            if ((dirtyFlags & 0x24020L) != 0) {
                // read vm.getHeader()
                headerText = vm == null ? null : vm.getHeader();
                // Re-registering on each read moves observation to the object the page now
                // returns. A change to it therefore sets 0x20 for the next pass.
                updateRegistration(5, headerText);
            } else {
                headerText = null;
            }
            // 0x2c242 is the union of the three masks tested inside (0x24042, 0x24240, 0x2c040).
            // The switch item is fetched only when at least one of its values is due.
            if ((dirtyFlags & 0x2c242L) != 0) {
                // read vm.getNotificationSwitch()
                SettingsItem2 content = vm == null ? null : vm.getNotificationSwitch();
                updateRegistration(6, content);
                if ((dirtyFlags & 0x24042L) != 0) {
                    contentTitle = content == null ? null : content.getTitle();
                    updateRegistration(1, contentTitle);
                } else {
                    contentTitle = null;
                }
                if ((dirtyFlags & 0x24240L) != 0) {
                    toggleModel = content == null ? null : content.getToggle();
                    updateRegistration(9, toggleModel);
                } else {
                    toggleModel = null;
                }
                if ((dirtyFlags & 0x2c040L) != 0) {
                    contentIcon = content == null ? null : content.getIcon();
                    updateRegistration(15, contentIcon);
                } else {
                    contentIcon = null;
                }
            } else {
                contentIcon = null;
                contentTitle = null;
                toggleModel = null;
            }
            // 0x25490 is 0x24410 | 0x24480 | 0x25400, so the unit toggle item is read when either
            // button or its title is due.
            if ((dirtyFlags & 0x25490L) != 0) {
                // read vm.getUnitToggleItem()
                DualButtonTitleView buttonState = vm == null ? null : vm.getUnitToggleItem();
                updateRegistration(10, buttonState);
                if ((dirtyFlags & 0x24410L) != 0) {
                    button2 = buttonState == null ? null : buttonState.getButton2();
                    updateRegistration(4, button2);
                } else {
                    button2 = null;
                }
                if ((dirtyFlags & 0x24480L) != 0) {
                    button1 = buttonState == null ? null : buttonState.getButton1();
                    updateRegistration(7, button1);
                } else {
                    button1 = null;
                }
                if ((dirtyFlags & 0x25400L) != 0) {
                    buttonStateTitle = buttonState == null ? null : buttonState.getTitle();
                    updateRegistration(12, buttonStateTitle);
                } else {
                    buttonStateTitle = null;
                }
            } else {
                buttonStateTitle = null;
                button2 = null;
                button1 = null;
            }
            // Example: only the region name TextItem reports a change, so flags are 0x2000. The
            // outer test passes, while the header, switch and unit branches fail and null their
            // locals. This branch passes and the region is re-read. Among the inner masks only
            // 0x36000 matches, so caption alone is read, and summary is the only view updated
            // below.
            if ((dirtyFlags & 0x36105L) != 0) {
                // read vm.getRegionItem()
                RegionItem region = vm == null ? null : vm.getRegionItem();
                updateRegistration(16, region);
                if ((dirtyFlags & 0x34001L) != 0) {
                    price = region == null ? null : region.getFlag();
                    updateRegistration(0, price);
                } else {
                    price = null;
                }
                if ((dirtyFlags & 0x34004L) != 0) {
                    regionTitle = region == null ? null : region.getTitle();
                    updateRegistration(2, regionTitle);
                } else {
                    regionTitle = null;
                }
                // tapAction has no bit of its own and is not registered as a field. Only the
                // region, page or full-rebind bits (0x34000) cause it to be re-read.
                tapAction = (dirtyFlags & 0x34000L) != 0 && region != null ? region.getTap() : null;
                if ((dirtyFlags & 0x34100L) != 0) {
                    badge = region == null ? null : region.getNext();
                    updateRegistration(8, badge);
                } else {
                    badge = null;
                }
                if ((dirtyFlags & 0x36000L) != 0) {
                    caption = region == null ? null : region.getRegionName();
                    updateRegistration(13, caption);
                } else {
                    caption = null;
                }
            } else {
                caption = null;
                badge = null;
                price = null;
                regionTitle = null;
                tapAction = null;
            }
        } else {
            caption = null;
            badge = null;
            headerText = null;
            contentIcon = null;
            contentTitle = null;
            toggleModel = null;
            buttonStateTitle = null;
            button2 = null;
            button1 = null;
            price = null;
            regionTitle = null;
            tapAction = null;
        }
        // Each update tests the same mask that guarded the read of its value. Here footer receives
        // button2, and header receives button1 further down.
        if ((dirtyFlags & 0x24410L) != 0) {
            this.footer.setViewModel(button2);
        }
        if ((dirtyFlags & 0x24020L) != 0) {
            ContentAdapters.bindText(this.title, headerText);
        }
        if ((dirtyFlags & 0x25400L) != 0) {
            ContentAdapters.bindText(this.titleText, buttonStateTitle);
        }
        if ((dirtyFlags & 0x34004L) != 0) {
            ContentAdapters.bindText(this.subtitleText, regionTitle);
        }
        if ((dirtyFlags & 0x24480L) != 0) {
            this.header.setViewModel(button1);
        }
        if ((dirtyFlags & 0x34001L) != 0) {
            ContentAdapters.bindIcon(this.icon, price);
        }
        if ((dirtyFlags & 0x2c040L) != 0) {
            ContentAdapters.bindIcon(this.arrow, contentIcon);
        }
        if ((dirtyFlags & 0x24042L) != 0) {
            ContentAdapters.bindText(this.subtitle, contentTitle);
        }
        if ((dirtyFlags & 0x24240L) != 0) {
            BindingAdapters.bindToggle(this.toggle, toggleModel);
        }
        if ((dirtyFlags & 0x36000L) != 0) {
            ContentAdapters.bindText(this.summary, caption);
        }
        if ((dirtyFlags & 0x34100L) != 0) {
            ContentAdapters.bindIcon(this.chevron, badge);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            // The row's tap handling follows the region's tap action, so it is rebound whenever
            // the region, the page or a full rebind is marked.
            ClickAdapters.bindTapAction(this.footerRow, tapAction);
        }
        // Runs unconditionally, so the included button bindings apply the view models just set as
        // well as any changes of their own.
        ViewDataBinding.executeBindingsOn(this.footer);
        ViewDataBinding.executeBindingsOn(this.header);
    }
}
