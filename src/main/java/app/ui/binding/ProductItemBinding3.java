/*
 * Binds a CartItem to a product row made of a photo, a badge image, several text views, a divider
 * and a clickable container. The CartItem is observed as local field 8. Nine child objects read
 * from it are observed as fields 0–7 and 9, and each is registered again whenever
 * executeBindings() re-reads it. Change callbacks and setSelection() set one bit per field in
 * mDirtyFlags. executeBindings() takes and clears those bits, re-reads each child whose mask
 * matches and updates only the views tied to it. Every mask includes the CartItem bit 0x100 and
 * the full-rebind bit 0x400, so a new CartItem or invalidateAll() refreshes everything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvodex.app.common.RoundedCornerImageView;

import app.action.TapAction;
import app.binding.model.Hidable;
import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import cart.CartItem;
import app.form.TextImageView;
import app.icon.IconModel;
import app.property.ImageResource;
import app.res.ViewIds;
import app.binding2.BindingAdapters;
import app.text2.TextItem;
import app.ui3.IconItem;

/**
 * Local fields 0–9 use bits 0x1 through 0x200; the CartItem itself is field 8 (0x100), and 0x400
 * is in every mask executeBindings() tests.
 */
public class ProductItemBinding3 extends ItemDetailBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;

    // Views without bound expressions that are still looked up by id.
    static {
        // Slots 10–13 are filled by view id, and slots 0–9 hold the bound views. The 14 passed to
        // mapBindings() covers slots 0–13.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.detailImage, 10);
        VIEWS_WITH_IDS.put(ViewIds.indicatorImage, 11);
        VIEWS_WITH_IDS.put(ViewIds.photoFrame, 12);
        VIEWS_WITH_IDS.put(ViewIds.spacer, 13);
    }

    // One bit per observed field; 0x400 requests a full rebind.
    private long mDirtyFlags = -1;
    /**
     * Root of the row, bindings slot 0, which receives the tap action.
     */
    private final ConstraintLayout mContainer;

    public ProductItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDES, VIEWS_WITH_IDS));
    }

    private ProductItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 matches the local field ids 0–9 handled in onFieldChange().
        super(bindingComponent, root, 10
                , (ImageView) bindings[12]
                , (ImageView) bindings[11]
                , (View) bindings[13]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[10]
                , (RoundedCornerImageView) bindings[1]
                , (ImageView) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (View) bindings[8]
        );
        // Tags are cleared on the ten views that executeBindings() writes to; the views found
        // through VIEWS_WITH_IDS are not touched here.
        this.nameText.setTag(null);
        this.valueText.setTag(null);
        this.photo.setTag(null);
        this.mContainer = (ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        this.badgeImage.setTag(null);
        this.labelText.setTag(null);
        this.detailText.setTag(null);
        this.extraText.setTag(null);
        this.caption.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Runs only after every view field is assigned, since executeBindings() dereferences them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 0x400 is in every mask executeBindings() tests, so any pending field bits are
            // covered.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0–9 match the slots passed to updateRegistration(), and each handler sets bit 1 <<
        // id; id 8 is the CartItem itself, which setSelection() also registers.
        switch (localFieldId) {
            case 0:
                return onChangeSelector((TextImageView) object, fieldId);
            case 1:
                return onChangeImage((IconItem) object, fieldId);
            case 2:
                return onChangeIndicator((IconModel) object, fieldId);
            case 3:
                return onChangeDetail((TextItem) object, fieldId);
            case 4:
                return onChangeCode((TextItem) object, fieldId);
            case 5:
                return onChangeCount((TextItem) object, fieldId);
            case 6:
                return onChangeHidden((Hidable) object, fieldId);
            case 7:
                return onChangeName((TextItem) object, fieldId);
            case 8:
                return onChangeSelection((CartItem) object, fieldId);
            case 9:
                return onChangeExtra((TextItem) object, fieldId);
        }
        return false;
    }

    /**
     * Like every handler below, this one reacts only to fieldId 0; other property ids return
     * false, so nothing is rebound for them.
     */
    private boolean onChangeSelector(TextImageView Selector, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeImage(IconItem Image, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIndicator(IconModel Indicator, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetail(TextItem Detail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCode(TextItem Code, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCount(TextItem Count, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHidden(Hidable Hidden, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeName(TextItem Name, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelection(CartItem Selection, int fieldId) {
        // A whole-object change on the CartItem sets 0x100, which is in every mask, so all
        // children are re-read and re-registered.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeExtra(TextItem Extra, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted, and it is the same id announced by
        // notifyPropertyChanged() in setSelection().
        if (2 == variableId) {
            setSelection((CartItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSelection(CartItem Selection) {
        // Registering under id 8 routes later CartItem changes to onChangeSelection(); a null item
        // drops the previous listener.
        updateRegistration(8, Selection);
        this.viewModel = Selection;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null selection every derived value stays null, and selected passes null into
        // safeUnbox().
        CartItem selection = this.viewModel;
        TextImageView selector = null;
        TextItem detail = null;
        ImageResource IndicatorImageSrc = null;
        boolean BadgeHidden = false;
        TextItem count = null;
        IconModel indicator = null;
        TextItem code = null;
        IconItem image = null;
        TapAction Source = null;
        TextItem name = null;
        boolean BadgeVisible = false;
        TextItem extra = null;
        if ((dirtyFlags & 0x7ffL) != 0) {
            // The tap action and the selected flag are plain values, not observed children, so
            // they depend only on 0x100 and 0x400, which together make mask 0x500.
            if ((dirtyFlags & 0x500L) != 0) {
                Source = selection != null ? selection.getTapAction() : null;
                Boolean selected = selection != null ? selection.isSelected() : null;
                // BadgeVisible is true when the item is not selected, and also when the selection
                // or its flag is null, since safeUnbox(null) yields false.
                BadgeVisible = !ViewDataBinding.safeUnbox(selected);
            }
            if ((dirtyFlags & 0x501L) != 0) {
                // Each child below follows the same pattern: it is read when its own bit, 0x100 or
                // 0x400 is set, then re-registered so the listener follows the current child
                // object.
                selector = selection != null ? selection.getShowerCableLabel() : null;
                updateRegistration(0, selector);
            }
            if ((dirtyFlags & 0x502L) != 0) {
                image = selection != null ? selection.getImage() : null;
                updateRegistration(1, image);
            }
            // Worked case: an indicator change sets 0x4. Then 0x4 & 0x504 is nonzero and every
            // other child mask gives zero, so only the indicator is re-read and re-registered and
            // its image is copied into IndicatorImageSrc.
            if ((dirtyFlags & 0x504L) != 0) {
                indicator = selection != null ? selection.getSelectionMarkImageView() : null;
                updateRegistration(2, indicator);
                // The image is read from the indicator without being registered, so a change
                // inside the indicator reaches this line only through field 2's bit.
                IndicatorImageSrc = indicator != null ? indicator.getImage() : null;
            }
            if ((dirtyFlags & 0x508L) != 0) {
                detail = selection != null ? selection.getUnitPrice() : null;
                updateRegistration(3, detail);
            }
            if ((dirtyFlags & 0x510L) != 0) {
                code = selection != null ? selection.getCode() : null;
                updateRegistration(4, code);
            }
            if ((dirtyFlags & 0x520L) != 0) {
                count = selection != null ? selection.getCount() : null;
                updateRegistration(5, count);
            }
            if ((dirtyFlags & 0x540L) != 0) {
                Hidable selectionHidden = selection != null ? selection.getUnselectedView() : null;
                updateRegistration(6, selectionHidden);

                // A null Hidable or a null flag unboxes to false.
                BadgeHidden = ViewDataBinding.safeUnbox(selectionHidden != null ? selectionHidden.isHidden() : null);
            }
            if ((dirtyFlags & 0x580L) != 0) {
                name = selection != null ? selection.getName() : null;
                updateRegistration(7, name);
            }
            // 0x700 combines the extra field's bit 0x200 with 0x100 and 0x400.
            if ((dirtyFlags & 0x700L) != 0) {
                extra = selection != null ? selection.getTotalPrice() : null;
                updateRegistration(9, extra);
            }
        }

        // Each view update reuses the mask of the value it shows, so a view is written only when
        // that value was just re-read in this pass; for example, a count change (0x20) reaches
        // valueText alone.
        if ((dirtyFlags & 0x510L) != 0) {
            BindingDispatcher.bindTextModel(this.nameText, code);
        }
        if ((dirtyFlags & 0x520L) != 0) {
            BindingDispatcher.bindTextModel(this.valueText, count);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            BindingAdapters.bindImage(this.photo, image);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            ViewBindings.bindOnClick(this.mContainer, Source);
            // badgeImage is written by two branches, its visibility here under 0x500 and its image
            // below under 0x504, so a selection flip and an indicator change update it
            // independently.
            ViewBindings.bindHidden(this.badgeImage, BadgeVisible);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            ViewBindings.bindImageResource(this.badgeImage, IndicatorImageSrc);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            BindingAdapters.bindTextImage(this.labelText, selector);
        }
        if ((dirtyFlags & 0x580L) != 0) {
            BindingDispatcher.bindTextModel(this.detailText, name);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            BindingDispatcher.bindTextModel(this.extraText, detail);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            BindingDispatcher.bindTextModel(this.caption, extra);
        }
        if ((dirtyFlags & 0x540L) != 0) {
            // The divider's visibility follows the Hidable from getUnselectedView(), read under
            // mask 0x540.
            ViewBindings.bindHidden(this.divider, BadgeHidden);
        }
    }
}
