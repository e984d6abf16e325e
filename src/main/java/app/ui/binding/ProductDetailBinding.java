/*
 * Binds an AddObjectModel to a form layout made of a toolbar, a set of action and label views, and
 * two measurement input rows driven by the model's DimensionsView. The mapped view array is split
 * between the FormBinding super constructor and two private views. Each observed model object gets
 * a local slot n, and its property changes set bit 1<<n in mDirtyFlags for n from 0 to 13; bit
 * 0x4000 marks a full invalidation. executeBindings snapshots and clears the mask, re-reads and
 * re-registers only the model paths whose bits are set, then pushes each value to its view through
 * BindingDispatcher or setViewModel.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding2.BindingDispatcher;
import app.button.ButtonModel;
import app.content.ToolbarModel;
import app.editplan.AddObjectModel;
import app.editplan.DimensionsView;
import app.icon.IconModel;
import app.infotip.TextFieldContent;
import app.res.ViewIds;
import app.text2.TextItem;

import com.solvodex.app.common.MeasurementUnitEditText;
import com.solvodex.app.common.ToolbarView;

public class ProductDetailBinding extends FormBinding {
    // Included layouts
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts;
    // Sparse view IDs
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        // Views that carry an id but take no binding expression are mapped to slots 13 to 17,
        // after the bound views in slots 0 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.divider, 13);
        sViewsWithIds.put(ViewIds.dimensionsRow, 14);
        sViewsWithIds.put(ViewIds.contentLayout, 15);
        sViewsWithIds.put(ViewIds.separator, 16);
        sViewsWithIds.put(ViewIds.bottomDivider, 17);
    }
    // Usual view fields and locals
    private final TextView captionText;
    private final ConstraintLayout rootLayout;
    // Ids of expressions that depended on bindings
    private long mDirtyFlags = -1L;
    
    public ProductDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count of 18 is the highest index used, 17, plus one.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludedLayouts, sViewsWithIds));
    }
    
    private ProductDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of observable local slots, one for each case handled in onFieldChange.
        super(bindingComponent, root, 14
            , (View) bindings[17]
            , (ConstraintLayout) bindings[15]
            , (TextView) bindings[2]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            , (MeasurementUnitEditText) bindings[11]
            , (View) bindings[16]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[14]
            , (ImageView) bindings[8]
            , (ToolbarView) bindings[1]
            , (View) bindings[13]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (MeasurementUnitEditText) bindings[7]
            );
        this.actionIcon.setTag(null);
        this.actionText.setTag(null);
        // captionText and rootLayout are held only in this class; the other mapped views were
        // passed up as FormBinding fields.
        this.captionText = (TextView) bindings[12];
        this.captionText.setTag(null);
        // Each bound view's tag is cleared, and setRootTag below then tags only the root.
        this.hintView.setTag(null);
        this.iconView.setTag(null);
        this.inputField.setTag(null);
        this.labelView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.startIcon.setTag(null);
        this.endIcon.setTag(null);
        this.toolbar.setTag(null);
        this.unitInput.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        // invalidate target notifications
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4000 lies just above the fourteen slot bits, so a full invalidation differs
                // from every single field change yet is matched by every mask tested in
                // executeBindings.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration, and the object is cast to
        // the type that slot was registered with.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleViewModel((TextItem) object, fieldId);
            case 1 :
                return onChangeTitleBarViewModel((ToolbarModel) object, fieldId);
            case 2 :
                return onChangeHeaderViewModel((TextItem) object, fieldId);
            case 3 :
                return onChangeCountViewModel((IconModel) object, fieldId);
            case 4 :
                return onChangeNoteViewModel((TextFieldContent) object, fieldId);
            case 5 :
                return onChangeQuantityViewModel((IconModel) object, fieldId);
            case 6 :
                return onChangeAmountViewModel((IconModel) object, fieldId);
            case 7 :
                return onChangeStatusViewModel((ButtonModel) object, fieldId);
            case 8 :
                return onChangeFooterViewModel((TextItem) object, fieldId);
            case 9 :
                return onChangeBadgeViewModel((ButtonModel) object, fieldId);
            case 10 :
                return onChangePriceViewModel((TextItem) object, fieldId);
            case 11 :
                return onChangeToolbarViewModel((AddObjectModel) object, fieldId);
            case 12 :
                return onChangeDetailViewModel((DimensionsView) object, fieldId);
            case 13 :
                return onChangeFormFieldViewModel((TextFieldContent) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleViewModel(TextItem ViewModel, int fieldId) {
        // Only field id 0 counts as a change; other property ids are ignored and return false.
        // Each onChange method below follows the same rule and sets only its own slot's bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBarViewModel(ToolbarModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderViewModel(TextItem ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountViewModel(IconModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoteViewModel(TextFieldContent ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuantityViewModel(IconModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAmountViewModel(IconModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusViewModel(ButtonModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterViewModel(TextItem ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadgeViewModel(ButtonModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceViewModel(TextItem ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModel(AddObjectModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailViewModel(DimensionsView ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormFieldViewModel(TextFieldContent ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        // The mask is read and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every derived value starts as null and stays null when its branch is skipped or when an
        // object on its path is null.
        ButtonModel inputFieldSwapMeasurementsButton = null;
        TextItem inputFieldWidthOptionLabel = null;
        IconModel inputFieldWidthStartIcon = null;
        TextFieldContent inputFieldWidthMeasurementUnitTextField = null;
        TextItem inputFieldLengthOptionLabel = null;
        TextFieldContent inputFieldLengthMeasurementUnitTextField = null;
        ToolbarModel dataToolbar = null;
        DimensionsView inputField = null;
        // data is the AddObjectModel field inherited from FormBinding, and every other local below
        // is derived from it.
        AddObjectModel data = this.data;
        TextItem dataDescription = null;
        IconModel dataIcon = null;
        ButtonModel inputFieldAddObjectButton = null;
        TextItem dataInfo = null;
        IconModel inputFieldLengthStartIcon = null;

        // 0x7fff is every slot bit plus 0x4000, so any pending change enters the read phase.
        if ((dirtyFlags & 0x7fffL) != 0) {
            // Each mask combines the bit of the value being read with the bits of every object on
            // its path. Here 0x4802 is the toolbar's slot 1 (0x2), data's slot 11 (0x800) and full
            // invalidation (0x4000).
            if ((dirtyFlags & 0x4802L) != 0) {
                    if (data != null) {
                        // read data.toolbar
                        dataToolbar = data.getToolbar();
                    }
                    // A null value is still registered here, which removes the previous toolbar
                    // from slot 1, so the old object stops triggering rebinds.
                    updateRegistration(1, dataToolbar);
            }
            if ((dirtyFlags & 0x4804L) != 0) {
                    if (data != null) {
                        // read data.info
                        dataInfo = data.getInfo();
                    }
                    updateRegistration(2, dataInfo);
            }
            // 0x4820 is the icon's slot 5 (0x20) together with data's 0x800 and the invalidation
            // bit 0x4000.
            if ((dirtyFlags & 0x4820L) != 0) {
                    if (data != null) {
                        // read data.icon
                        dataIcon = data.getIcon();
                    }
                    updateRegistration(5, dataIcon);
            }
            // 0x4c00 is the description's slot 10 (0x400) with 0x800 and 0x4000.
            if ((dirtyFlags & 0x4c00L) != 0) {
                    if (data != null) {
                        // read data.description
                        dataDescription = data.getDescription();
                    }
                    updateRegistration(10, dataDescription);
            }
            // 0x7bd9 is the union of the eight masks tested inside this block, so dimensions is
            // re-read whenever any value read from it needs binding.
            if ((dirtyFlags & 0x7bd9L) != 0) {
                    if (data != null) {
                        // read data.dimensions
                        inputField = data.getDimensions();
                    }
                    updateRegistration(12, inputField);


                    // 0x5801 is the length label's slot 0 (0x1), dimensions' slot 12 (0x1000),
                    // data's slot 11 (0x800) and 0x4000, so a change to the label, its parent or
                    // its grandparent re-reads it.
                    if ((dirtyFlags & 0x5801L) != 0) {
                            if (inputField != null) {
                                // read data.dimensions.lengthInfoLabel
                                inputFieldLengthOptionLabel = inputField.getLengthInfoLabel();
                            }
                            updateRegistration(0, inputFieldLengthOptionLabel);
                    }
                    // 0x7800 is the length text field's slot 13 (0x2000) together with the
                    // dimensions, data and invalidation bits.
                    if ((dirtyFlags & 0x7800L) != 0) {
                            if (inputField != null) {
                                // read data.dimensions.lengthMeasurementUnitTextField
                                inputFieldLengthMeasurementUnitTextField = inputField.getLengthMeasurementUnitTextField();
                            }
                            updateRegistration(13, inputFieldLengthMeasurementUnitTextField);
                    }
                    if ((dirtyFlags & 0x5808L) != 0) {
                            if (inputField != null) {
                                // read data.dimensions.lengthIcon
                                inputFieldLengthStartIcon = inputField.getLengthIcon();
                            }
                            updateRegistration(3, inputFieldLengthStartIcon);
                    }
                    if ((dirtyFlags & 0x5810L) != 0) {
                            if (inputField != null) {
                                // read data.dimensions.widthMeasurementUnitTextField
                                inputFieldWidthMeasurementUnitTextField = inputField.getWidthMeasurementUnitTextField();
                            }
                            updateRegistration(4, inputFieldWidthMeasurementUnitTextField);
                    }
                    if ((dirtyFlags & 0x5840L) != 0) {
                            if (inputField != null) {
                                // read data.dimensions.widthIcon
                                inputFieldWidthStartIcon = inputField.getWidthIcon();
                            }
                            updateRegistration(6, inputFieldWidthStartIcon);
                    }
                    if ((dirtyFlags & 0x5880L) != 0) {
                            if (inputField != null) {
                                // read data.dimensions.addObjectButton
                                inputFieldAddObjectButton = inputField.getAddObjectButton();
                            }
                            updateRegistration(7, inputFieldAddObjectButton);
                    }
                    if ((dirtyFlags & 0x5900L) != 0) {
                            if (inputField != null) {
                                // read data.dimensions.widthInfoLabel
                                inputFieldWidthOptionLabel = inputField.getWidthInfoLabel();
                            }
                            updateRegistration(8, inputFieldWidthOptionLabel);
                    }
                    // 0x5a00 is the swap button's slot 9 (0x200) together with 0x1000, 0x800 and
                    // 0x4000.
                    if ((dirtyFlags & 0x5a00L) != 0) {
                            if (inputField != null) {
                                // read data.dimensions.swapMeasurementsButton
                                inputFieldSwapMeasurementsButton = inputField.getSwapMeasurementsButton();
                            }
                            updateRegistration(9, inputFieldSwapMeasurementsButton);
                    }
            }
        }


        // The write phase tests the same masks as the read phase, so each view is updated only
        // when the value read for it was refreshed. A null value is passed on as is when data or
        // dimensions is null.
        if ((dirtyFlags & 0x4c00L) != 0) {
            BindingDispatcher.bindTextModel(this.labelView, dataDescription);
        }
        if ((dirtyFlags & 0x5808L) != 0) {
            BindingDispatcher.bindImageModel(this.iconView, inputFieldLengthStartIcon);
        }
        if ((dirtyFlags & 0x5801L) != 0) {
            BindingDispatcher.bindTextModel(this.valueView, inputFieldLengthOptionLabel);
        }
        if ((dirtyFlags & 0x7800L) != 0) {
            this.inputField.setViewModel(inputFieldLengthMeasurementUnitTextField);
        }
        if ((dirtyFlags & 0x5880L) != 0) {
            // The add-object ButtonModel drives captionText through bindTextState, not through
            // bindTextModel like the plain labels.
            BindingDispatcher.bindTextState(this.captionText, inputFieldAddObjectButton);
        }
        if ((dirtyFlags & 0x4820L) != 0) {
            BindingDispatcher.bindImageModel(this.actionIcon, dataIcon);
        }
        if ((dirtyFlags & 0x4804L) != 0) {
            BindingDispatcher.bindTextModel(this.actionText, dataInfo);
        }
        if ((dirtyFlags & 0x5a00L) != 0) {
            BindingDispatcher.bindImageState(this.endIcon, inputFieldSwapMeasurementsButton);
        }
        if ((dirtyFlags & 0x4802L) != 0) {
            this.toolbar.setViewModel(dataToolbar);
        }
        if ((dirtyFlags & 0x5840L) != 0) {
            BindingDispatcher.bindImageModel(this.startIcon, inputFieldWidthStartIcon);
        }
        if ((dirtyFlags & 0x5900L) != 0) {
            BindingDispatcher.bindTextModel(this.hintView, inputFieldWidthOptionLabel);
        }
        if ((dirtyFlags & 0x5810L) != 0) {
            this.unitInput.setViewModel(inputFieldWidthMeasurementUnitTextField);
        }
    }
    @Override
    public void setData(AddObjectModel Data) {
        // Slot 11 observes data itself, and its bit 0x800 is part of every mask tested in
        // executeBindings, so a change on data refreshes every view.
        updateRegistration(11, Data);
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Property id 2 is the same id that setVariable accepts for this variable.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, meaning this layout does not define it.
        switch(variableId) {
            case 2 : {
                setData((AddObjectModel) variable);
                return true;
            }
        }
        return false;
    }
}
