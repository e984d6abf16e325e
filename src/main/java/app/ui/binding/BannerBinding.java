/*
 * Binds a TipContent banner onto a layout with an icon, two title texts, a close text and a
 * floating close button, padded below the status bar. setModel registers the model and sets its
 * dirty bit. The next pass of executeBindings rereads only the child models whose bits are set,
 * moves change listeners to them and pushes them into the views through TextBindingAdapters. Child
 * models report changes through onFieldChange, which sets one bit each, and every read or write of
 * mDirtyFlags is synchronized on the binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.binding2.TextBindingAdapters;
import app.button.ButtonModel;
import app.display.StatusBarKt;
import app.icon.IconModel;
import app.infotip.TipContent;
import app.layout.ViewPaddingUtils;
import app.res.ViewIds;
import app.text2.TextItem;

public class BannerBinding extends ScrollFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two views are found by id into slots 6 and 7. They get no data and go to the superclass
     * constructor as the LinearLayout and the ScrollView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.BANNER_SCROLL_VIEW, 6);
        sViewsWithIds.put(ViewIds.BANNER_CONTENT_LAYOUT, 7);
    }

    private final ConstraintLayout rootLayout;

    private final ImageView iconView;

    private final TextView titleView;

    private final TextView closeTextView;

    private final com.google.android.material.floatingactionbutton.FloatingActionButton closeFab;

    /**
     * Bits: 0x1 icon, 0x2 text, 0x4 close button, 0x8 banner model, 0x10 title, 0x20 got-it
     * button, 0x40 full invalidation. The constructor's invalidateAll replaces the initial -1 with
     * 0x40.
     */
    private long mDirtyFlags = -1;

    public BannerBinding(DataBindingComponent component, View root) {
        // The 8-slot array holds the tagged views in slots 0 to 5 and the id-mapped views in slots
        // 6 and 7; no layouts are included.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }

    private BannerBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 6
            , (TextView) bindings[1]
            , (LinearLayout) bindings[7]
            , (ScrollView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the view; each bound view below is handled
        // the same way.
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.closeTextView = (TextView) bindings[4];
        this.closeTextView.setTag(null);
        this.closeFab = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5];
        this.closeFab.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        IconModel icon;
        TextItem titleModel;
        ButtonModel closeButtonModel;
        ButtonModel closeTextModel;
        TextItem title;

        // Flags are read and cleared in one locked step. A change that arrives while views are
        // being set adds new bits and causes another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0l;
        }

        TipContent viewModel = this.scrollFormModel;
        icon = null;
        titleModel = null;
        closeButtonModel = null;
        closeTextModel = null;
        title = null;

        // Each inner mask is 0x40 plus 0x8 plus one child bit. Full invalidation or a new banner
        // model rereads every child, while a child's own change rereads only that child. Example:
        // onChangeIconModel sets 0x1; 0x1 & 0x49 is nonzero, but its AND with 0x4a, 0x4c, 0x58 and
        // 0x68 is zero, so only the icon is read and bound.
        if ((0x7fL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x49L) != 0L) {
                if (viewModel != null) {
                    icon = viewModel.getIcon();
                }
                // Also runs when viewModel is null; registering null drops the listener on the
                // previous icon.
                this.updateRegistration(0, icon);
            }
            if ((dirtyFlags & 0x4aL) != 0L) {
                if (viewModel != null) {
                    titleModel = viewModel.getText();
                }
                this.updateRegistration(1, titleModel);
            }
            if ((dirtyFlags & 0x4cL) != 0L) {
                if (viewModel != null) {
                    closeButtonModel = viewModel.getCloseButton();
                }
                this.updateRegistration(2, closeButtonModel);
            }
            if ((dirtyFlags & 0x58L) != 0L) {
                if (viewModel != null) {
                    title = viewModel.getTitle();
                }
                this.updateRegistration(4, title);
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                if (viewModel != null) {
                    closeTextModel = viewModel.getGotItButton();
                }
                this.updateRegistration(5, closeTextModel);
            }
        }

        if ((dirtyFlags & 0x40L) != 0) {
            // Keeps the content clear of the status bar.
            ViewPaddingUtils.setTopPadding(this.rootLayout, StatusBarKt.getStatusBarHeight(this.getRoot().getContext()));
        }
        // A view is set only in a pass where its model was reread. It receives null when there is
        // no banner or when the getter returns null.
        if ((dirtyFlags & 0x49L) != 0) {
            TextBindingAdapters.setImageModel(this.iconView, icon);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            TextBindingAdapters.setTextModel(this.titleView, titleModel);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextBindingAdapters.setTextState(this.closeTextView, closeTextModel);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            TextBindingAdapters.setImageState(this.closeFab, closeButtonModel);
        }
        // titleText, the superclass's TextView, shows getTitle, while titleView above shows
        // getText.
        if ((dirtyFlags & 0x58L) != 0) {
            TextBindingAdapters.setTextModel(this.titleText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them; 0x40 matches every mask in
            // executeBindings.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
            case 5:
                return onChangeTrailingModel((ButtonModel) object, fieldId);
            case 4:
                return onChangeTitleModel((TextItem) object, fieldId);
            case 3:
                return onChangeBannerModel((TipContent) object, fieldId);
            case 2:
                return onChangeCloseButton((ButtonModel) object, fieldId);
            case 1:
                return onChangeTextModel((TextItem) object, fieldId);
            case 0:
                return onChangeIconModel((IconModel) object, fieldId);
        }
    }

    private boolean onChangeBannerModel(TipContent bannerModel, int fieldId) {
        // Only field id 0 marks the model dirty; any other property id returns false and causes no
        // rebind. Every handler below follows the same rule with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCloseButton(ButtonModel button, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x4;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeTrailingModel(ButtonModel button, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x20;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeIconModel(IconModel icon, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeTextModel(TextItem text, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeTitleModel(TextItem title, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x10;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 2:
                setModel((TipContent) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setModel(TipContent scrollFormModel) {
        // Registering first moves the listener from the old model to the new one. Bit 0x8 then
        // makes the next pass reread all five child models.
        this.updateRegistration(3, scrollFormModel);
        this.scrollFormModel = scrollFormModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }
}
