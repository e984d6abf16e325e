/*
 * Binds a CountableQuestion item to a product row with quantity buttons, a price area, an info
 * icon and a nested quantity selector view, using dirty bits. setItem and the change handlers only
 * set bits in dirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the lock and rewrites only the views whose bits are set. Five listener slots watch the
 * item and four objects read from it, and onFieldChange turns a change in slot n into that
 * object's bit. Bit 0x20 is the full refresh set by invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.solvodex.app.project.AddedProductQuantitySelectorView;

import app.action.TapAction;
import app.binding2.BindingAdapters;
import app.binding2.TextBindingAdapters;
import app.binding2.VisibilityBindingAdapters;
import app.ui3.IconItem;
import app.icon.IconModel;
import app.binding2.FloorPlanBindingAdapters;
import app.question.CountableQuestion;
import app.res.ColorRes;
import app.res.DimenRes;
import app.text2.TextItem;

public class AddedProductBinding extends QuantitySelectorBinding {
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_VIEWS = null;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x20.
     * Bits 0x1 to 0x10 belong to listener slots 0 to 4, so a change in slot 3 sets 0x8.
     */
    private long dirtyFlags = -1;

    public AddedProductBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 9, INCLUDES, SPARSE_VIEWS));
    }

    private AddedProductBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Local field count 5 matches the listener slots 0 to 4 that onFieldChange handles. The
        // indexes into bindings pick each view from the nine mapped by the public constructor.
        super(component, view, 5, (ImageView) bindings[5], (ImageView) bindings[4], (ImageView) bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[6], (ConstraintLayout) bindings[3], (AddedProductQuantitySelectorView) bindings[8], (ImageView) bindings[7]);
        this.decreaseButton.setTag(null);
        this.increaseButton.setTag(null);
        this.deleteButton.setTag(null);
        this.quantityText.setTag(null);
        this.quantityLayout.setTag(null);
        this.priceText.setTag(null);
        this.priceLayout.setTag(null);
        this.quantitySelector.setTag(null);
        this.infoIcon.setTag(null);
        this.setRootTag(view);
        // Must run last: it sets 0x20 so the first executeBindings fills every view, including the
        // fixed elevations.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the bits under the same lock the writers use, so a bit set from another thread is
        // seen.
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
        int increaseButtonViewmodelcolorcompat = 0;
        int priceLayoutViewmodelcolorcompat = 0;
        TapAction quantityLayoutGetTapAction = null;
        int decreaseButtonViewmodelcolorcompat = 0;
        Boolean viewModelIsSelected = null;
        Boolean viewModelIsSelectedForStyle = null;
        String quantityTextViewmodelstyleState = null;
        TextItem viewmodelTitle = null;
        TextItem viewModelCountLabel = null;
        IconModel viewModelSelectedImage = null;
        IconItem estimatorItem = null;
        CountableQuestion item = null;
        // Snapshot then clear, so a change that arrives during the pass sets a fresh bit and
        // brings another pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        item = this.item;
        // 0x3f is the union of all six bits, and each inner mask is 0x20 plus the bit of the
        // object it reads. A full refresh reads everything, while a single change reads one
        // object. For example, dirty = 0x1 skips the 0x30 block and only refetches the background
        // image for the delete button.
        if ((0x000000000000003fL & dirty) != 0) {
            if ((0x0000000000000030L & dirty) != 0) {
                // With a null item the selection values stay null and safeUnbox turns them into
                // false. The unselected colors and style are then used, and the tap action is
                // null.
                if (item != null) {
                    quantityLayoutGetTapAction = item.getTapAction();
                    viewModelIsSelected = item.isSelected();
                    viewModelIsSelectedForStyle = item.isSelected();
                }
                boolean viewModelIsSelectedSelected = safeUnbox(viewModelIsSelected);
                boolean viewModelIsSelectedStyle = safeUnbox(viewModelIsSelectedForStyle);
                // Extra dirty bits mark which of the conditional resource branches were taken.
                if ((0x0000000000000030L & dirty) != 0) {
                    if (viewModelIsSelectedSelected) {
                        dirty |= 0x0000000000000a80L;
                    } else {
                        dirty |= 0x0000000000000540L;
                    }
                }
                if ((0x0000000000000030L & dirty) != 0) {
                    if (viewModelIsSelectedStyle) {
                        dirty |= 0x0000000000002000L;
                    } else {
                        dirty |= 0x0000000000001000L;
                    }
                }
                // When selected, the increase and decrease tints use selectedIconTint, the price
                // area uses accent and the quantity text uses EstimatorChoiceSelected. When
                // unselected they use iconTint, cardBackground and EstimatorChoiceUnselected.
                increaseButtonViewmodelcolorcompat = getColorFromResource(this.increaseButton, viewModelIsSelectedSelected ? ColorRes.selectedIconTint : ColorRes.iconTint);
                priceLayoutViewmodelcolorcompat = getColorFromResource(this.priceLayout, viewModelIsSelectedSelected ? ColorRes.accent : ColorRes.cardBackground);
                if (viewModelIsSelectedSelected) {
                    decreaseButtonViewmodelcolorcompat = getColorFromResource(this.decreaseButton, ColorRes.selectedIconTint);
                } else {
                    decreaseButtonViewmodelcolorcompat = getColorFromResource(this.decreaseButton, ColorRes.iconTint);
                }
                if (viewModelIsSelectedStyle) {
                    quantityTextViewmodelstyleState = ("EstimatorChoiceSelected");
                } else {
                    quantityTextViewmodelstyleState = ("EstimatorChoiceUnselected");
                }
            }
            if ((0x0000000000000031L & dirty) != 0) {
                if (item != null) {
                    estimatorItem = item.getBackgroundImage();
                }
                // Re-registering slot 0 with the object just read moves the listener to it, so
                // later changes to that image come back as bit 0x1.
                this.updateRegistration(0, estimatorItem);
            }
            if ((0x0000000000000032L & dirty) != 0) {
                if (item != null) {
                    viewModelCountLabel = item.getCountLabel();
                }
                // Slot 1 holds the count label. Its changes arrive through onChangeTitle, which
                // sets 0x2, the bit tested here and for the price text.
                this.updateRegistration(1, viewModelCountLabel);
            }
            if ((0x0000000000000034L & dirty) != 0) {
                if (item != null) {
                    viewmodelTitle = item.getTitle();
                }
                // Slot 2 holds the title. Its changes arrive through onChangeCountLabel, which
                // sets 0x4, the bit tested for the quantity text.
                this.updateRegistration(2, viewmodelTitle);
            }
            if ((0x0000000000000038L & dirty) != 0) {
                if (item != null) {
                    viewModelSelectedImage = item.getSelectedImage();
                }
                // Slot 3 holds the selected image. onChangeSelectedImage sets 0x8, which rebinds
                // the info icon.
                this.updateRegistration(3, viewModelSelectedImage);
            }
        }
        // View writes come after all reads, so each view is set from one snapshot of the item. The
        // nested quantity selector gets the whole item whenever the item bit or the full bit is
        // set.
        if ((0x0000000000000030L & dirty) != 0) {
            FloorPlanBindingAdapters.bindTint(this.decreaseButton, decreaseButtonViewmodelcolorcompat);
            FloorPlanBindingAdapters.bindTint(this.increaseButton, increaseButtonViewmodelcolorcompat);
            VisibilityBindingAdapters.applyTextStyle(this.quantityText, quantityTextViewmodelstyleState);
            BindingAdapters.bindOnClick(this.quantityLayout, quantityLayoutGetTapAction);

            this.priceLayout.setBackgroundColor(priceLayoutViewmodelcolorcompat);

            this.quantitySelector.setViewModel(item);
        }
        if ((0x0000000000000031L & dirty) != 0) {
            FloorPlanBindingAdapters.bindIconItem(this.deleteButton, estimatorItem);
        }
        if ((0x0000000000000034L & dirty) != 0) {
            TextBindingAdapters.bindTextModel(this.quantityText, viewmodelTitle);
        }
        // The elevations are constants, so only a full refresh (0x20) applies them.
        if ((0x0000000000000020L & dirty) != 0) {
            BindingAdapters.bindElevationDp(this.quantityLayout, 8.0f);

            BindingAdapters.bindElevation(this.priceLayout, this.priceLayout.getResources().getDimension(DimenRes.cardElevation));
        }
        if ((0x0000000000000032L & dirty) != 0) {
            TextBindingAdapters.bindTextModel(this.priceText, viewModelCountLabel);
        }
        if ((0x0000000000000038L & dirty) != 0) {
            TextBindingAdapters.bindImageModel(this.infoIcon, viewModelSelectedImage);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the bits: 0x20 alone is enough because every mask includes
            // it.
            this.dirtyFlags = 0x20;
        }
        this.requestRebind();
    }

    /**
     * Only a change reported with field id 0 marks dirty and returns true. Any other field id
     * returns false and leaves the bits untouched.
     */
    private boolean onChangeEstimatorItem(IconItem estimatorItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeTitle(TextItem viewModelsTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeSelectedImage(IconModel viewModelsSelectedImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeCountLabel(TextItem viewModelsCountLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModel(CountableQuestion countableQuestionItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeEstimatorItem((IconItem) object, fieldId);
            case 1 :
                return onChangeTitle((TextItem) object, fieldId);
            case 2 :
                return onChangeCountLabel((TextItem) object, fieldId);
            case 3 :
                return onChangeSelectedImage((IconModel) object, fieldId);
            case 4 :
                return onChangeViewModel((CountableQuestion) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            this.setItem((CountableQuestion) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(CountableQuestion item) {
        this.updateRegistration(4, item);
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }
}
