/*
 * Keeps a compact row's title and value views in step with a PropertyItem and three observable
 * objects reached through it: its right icon, its title text and its value button. Each source
 * owns one registration slot and one bit of mDirtyFlags. setLabel, or a change callback routed
 * through onFieldChange, sets a bit and asks for a rebind. executeBindings later takes the bits,
 * re-reads only the getters those bits affect and updates only the matching views. Bit 0x10 means
 * a full refresh and lies in every mask, so invalidateAll updates everything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.button.ButtonModel;
import app.cell.PropertyItem;
import app.property.ImageResource;
import app.icon.IconModel;
import app.res.ColorRes;
import app.text2.TextItem;

public class PriceLabelBinding extends CompactRowBinding {
    /**
     * There are no included layouts and no extra id-only views, so mapBindings gets null for both
     * tables.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Third mapped view; it carries the value text, its color and the end-side icon.
     */
    private final TextView valueText;

    /**
     * Bits are 0x1 right icon, 0x2 title, 0x4 label, 0x8 value and 0x10 full refresh; 0x20 and
     * 0x40 are set only on the local copy inside executeBindings. Starts at -1, all bits, so the
     * binding reports pending work until the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1;

    public PriceLabelBinding(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped from the layout: root at index 0, title at 1 and value text at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 1 callback. Only field id 0 marks the title dirty and returns true, which makes the
     * library schedule a rebind; any other id returns false and nothing is redrawn.
     */
    private boolean onChangeTitle(TextItem title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 callback; bit 0x8 makes the next pass re-read the value model and rebind the value
     * text.
     */
    private boolean onChangeValue(ButtonModel value, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is the label itself and shares bit 0x4 with setLabel, so a label-wide change re-reads
     * every getter whose mask contains 0x4.
     */
    private boolean onChangeLabel(PropertyItem label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 callback; bit 0x1 only affects the end-side drawable.
     */
    private boolean onChangeRightImage(IconModel rightImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // The read is locked because callbacks may set bits concurrently; any nonzero value means
        // executeBindings has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change that arrives while views are being
        // updated sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        PropertyItem label = this.viewModel;
        ImageResource labelRightImageW;
        ButtonModel labelValue;
        TextItem labelTitle;
        int valueTextTextColorAttrRes;

        // 0x1f covers all five source bits; if none is set, every value falls to null or 0 and
        // none of the view-update tests below passes either.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x15 means icon, label or full refresh. Example: only the icon changes, so flags are
            // 0x1; this test passes but 0x16, 0x14 and 0x1c fail, so only setDrawableEnd runs at
            // the end.
            if ((dirtyFlags & 0x15L) != 0) {
                IconModel labelRightImage;
                if (label != null) {
                    labelRightImage = label.getRightImage();
                } else {
                    labelRightImage = null;
                }
                // Re-registering slot 0 on each read moves the listener to whichever icon the
                // label now holds, or drops it when the label or icon is null.
                updateRegistration(0, labelRightImage);
                if (labelRightImage != null) {
                    labelRightImageW = labelRightImage.getImage();
                } else {
                    labelRightImageW = null;
                }
            } else {
                labelRightImageW = null;
            }
            // 0x16 means title, label or full refresh.
            if ((dirtyFlags & 0x16L) != 0) {
                if (label != null) {
                    labelTitle = label.getTitle();
                } else {
                    labelTitle = null;
                }
                updateRegistration(1, labelTitle);
            } else {
                labelTitle = null;
            }
            // The text color depends only on the label and on a full refresh (0x14), not on the
            // value model's own changes.
            long placeholderFlags = dirtyFlags & 0x14L;
            if (placeholderFlags != 0) {
                // safeUnbox turns a null label or a null Boolean into false, so a missing label
                // gets the default color.
                boolean labelIsValuePlaceholder1 = ViewDataBinding.safeUnbox(label != null ? label.isValuePlaceholder() : null);
                // marks which text color branch was taken
                if (placeholderFlags != 0) {
                    dirtyFlags |= labelIsValuePlaceholder1 ? 0x40L : 0x20L;
                }
                // The chosen color resource is resolved to a color int through the value text view
                // before it is applied.
                valueTextTextColorAttrRes = ViewDataBinding.getColorFromResource(this.valueText,
                        labelIsValuePlaceholder1 ? ColorRes._value_placeholder : ColorRes._value_default);
            } else {
                valueTextTextColorAttrRes = 0;
            }
            // 0x1c means label, value or full refresh; the slot 3 registration follows the current
            // value model.
            if ((dirtyFlags & 0x1cL) != 0) {
                labelValue = label != null ? label.getValue() : null;
                updateRegistration(3, labelValue);
            } else {
                labelValue = null;
            }
        } else {
            labelValue = null;
            labelRightImageW = null;
            labelTitle = null;
            valueTextTextColorAttrRes = 0;
        }
        // Each view setter is guarded by the same mask used to read its value, so a null left by a
        // skipped branch is never written to a view.
        if ((dirtyFlags & 0x14L) != 0) {
            this.valueText.setTextColor(valueTextTextColorAttrRes);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ViewBindings.setDrawableEnd(this.valueText, labelRightImageW);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingDispatcher.bindTextState(this.valueText, labelValue);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            BindingDispatcher.bindTextModel(this.titleView, labelTitle);
        }
    }

    /**
     * Replaces the bound label. It registers the label in slot 2, which drops the old listener,
     * marks bit 0x4, notifies observers of property id 2 and schedules executeBindings.
     */
    public void setLabel(PropertyItem label) {
        updateRegistration(2, label);
        this.viewModel = label;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x10 alone already lies in every mask and makes other
        // pending bits redundant.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRightImage((IconModel) object, fieldId);
            case 1 :
                return onChangeTitle((TextItem) object, fieldId);
            case 2 :
                return onChangeLabel((PropertyItem) object, fieldId);
            case 3 :
                return onChangeValue((ButtonModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setLabel((PropertyItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private PriceLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Clears the tags mapBindings used to find each view.
        this.rootLayout.setTag(null);
        this.valueText = (TextView) bindings[2];
        this.valueText.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings fill every view.
        invalidateAll();
    }
}
