/*
 * Concrete binding that spreads an ObjectSizeControlViewModel over four MeasurementUnitEditText
 * inputs, three icons and two labels inside a ConstraintLayout, and gives the root an elevation
 * from DimenRes.elevation on each full refresh. The bits are 0x1 tertiaryOption, 0x2 depth, 0x4
 * helpButton, 0x8 primaryOption, 0x10 width, 0x20 height, 0x40 thickness, 0x80 quaternaryOption,
 * 0x100 the item, 0x200 secondaryOption, and 0x400 a full refresh. Setters and observable
 * callbacks only set bits and request a rebind; executeBindings snapshots and clears them, then
 * re-reads only the getters whose bits are set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.button.ButtonModel;
import app.icon.IconModel;
import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.infotip.TextFieldContent;
import app.res.DimenRes;
import app.text2.TextItem;
import com.solvodex.app.common.MeasurementUnitEditText;
import floorplan.edit.ObjectSizeControlViewModel;

public class MeasurementFormBinding extends MeasurementFieldsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    // views
    private final ConstraintLayout mRootLayout;

    /**
     * All bits are set at construction, which keeps the binding pending until the constructor's
     * invalidateAll narrows this to 0x400.
     */
    private long mDirtyFlags = -1L;

    public MeasurementFormBinding(DataBindingComponent bindingComponent, View root) {
        // Ten view slots are resolved from the tree: the root layout at 0 and nine child views at
        // 1 to 9. No includes or id-only views are supplied.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MeasurementFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 10 matches the observed objects: nine item properties (ids 0 to
        // 7 and 9) plus the item itself at id 8.
        super(bindingComponent, root, 10
            , (MeasurementUnitEditText) bindings[9]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (MeasurementUnitEditText) bindings[8]
            , (ImageView) bindings[5]
            , (MeasurementUnitEditText) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (MeasurementUnitEditText) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find each view.
        this.firstInput.setTag(null);
        this.firstIcon.setTag(null);
        this.firstLabel.setTag(null);
        this.secondInput.setTag(null);
        this.secondIcon.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.thirdInput.setTag(null);
        this.thirdIcon.setTag(null);
        this.thirdLabel.setTag(null);
        this.fourthInput.setTag(null);
        setRootTag(root);
        // Sets 0x400, which every mask in executeBindings includes, so the first pass binds every
        // view and applies the elevation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 2 maps to setItem; other ids return false.
            if (2 == variableId) {
                setItem((ObjectSizeControlViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItem(ObjectSizeControlViewModel Item) {
        // Local field 8 is the item; it must not clash with ids 0 to 7 and 9, which
        // executeBindings uses for the item's properties.
        updateRegistration(8, Item);
        this.item = Item;
        synchronized(this) {
            // 0x100 is part of every property mask, so a new item re-reads all nine properties but
            // skips the elevation, which needs 0x400.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case must use the same local field id that the matching updateRegistration call
        // used, since that id is what selects the dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeIcon((TextItem) object, fieldId);
            case 1 :
                return onChangeTitle((TextFieldContent) object, fieldId);
            case 2 :
                return onChangeCaption((ButtonModel) object, fieldId);
            case 3 :
                return onChangeDescription((IconModel) object, fieldId);
            case 4 :
                return onChangeUnitLabel((TextFieldContent) object, fieldId);
            case 5 :
                return onChangeSubtitle((TextFieldContent) object, fieldId);
            case 6 :
                return onChangeValueField((TextFieldContent) object, fieldId);
            case 7 :
                return onChangeSuffix((TextItem) object, fieldId);
            case 8 :
                return onChangeDetails((ObjectSizeControlViewModel) object, fieldId);
            case 9 :
                return onChangeHintState((IconModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIcon(TextItem Icon, int fieldId) {
        // Only property id 0 sets a bit; for any other id nothing is marked and false is returned,
        // so no rebind follows. The handlers below work the same way, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(TextFieldContent Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCaption(ButtonModel Caption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(IconModel Description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUnitLabel(TextFieldContent UnitLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(TextFieldContent Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValueField(TextFieldContent ValueField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSuffix(TextItem Suffix, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * This uses the same bit as setItem, so an observed change on the item itself re-reads every
     * property, just as replacing the item would.
     */
    private boolean onChangeDetails(ObjectSizeControlViewModel Details, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHintState(IconModel HintState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are cleared inside the lock, a change during this pass sets fresh
            // bits for the next rebind rather than being wiped.
            mDirtyFlags = 0;
        }
        ObjectSizeControlViewModel item = this.item;
        TextItem viewmodelTertiaryOption = null;
        TextFieldContent viewmodelDepth = null;
        ButtonModel viewmodelHelpButton = null;
        IconModel viewmodelPrimaryOption = null;
        TextFieldContent viewmodelWidth = null;
        TextFieldContent viewmodelHeight = null;
        TextFieldContent viewmodelThickness = null;
        TextItem viewmodelQuaternaryOption = null;
        IconModel viewmodelSecondaryOption = null;

        // 0x7ff is every tracked bit. Each inner mask is one property bit plus 0x100 and 0x400;
        // for example, 0x502 is depth (0x2) plus those two.
        if ((dirtyFlags & 0x7ffL) != 0) {
                if ((dirtyFlags & 0x501L) != 0) {
                        if (item != null) {
                            // read item.tertiaryOption
                            viewmodelTertiaryOption = item.getTertiaryOption();
                        }
                        // Registration runs even when the value is null, which drops observation
                        // of the previous tertiaryOption.
                        updateRegistration(0, viewmodelTertiaryOption);
                }
                if ((dirtyFlags & 0x502L) != 0) {
                        if (item != null) {
                            // read item.depth
                            viewmodelDepth = item.getDepth();
                        }
                        updateRegistration(1, viewmodelDepth);
                }
                if ((dirtyFlags & 0x504L) != 0) {
                        if (item != null) {
                            // read item.helpButton
                            viewmodelHelpButton = item.getHelpButton();
                        }
                        updateRegistration(2, viewmodelHelpButton);
                }
                if ((dirtyFlags & 0x508L) != 0) {
                        if (item != null) {
                            // read item.primaryOption
                            viewmodelPrimaryOption = item.getPrimaryOption();
                        }
                        updateRegistration(3, viewmodelPrimaryOption);
                }
                if ((dirtyFlags & 0x510L) != 0) {
                        if (item != null) {
                            // read item.width
                            viewmodelWidth = item.getWidth();
                        }
                        updateRegistration(4, viewmodelWidth);
                }
                if ((dirtyFlags & 0x520L) != 0) {
                        if (item != null) {
                            // read item.height
                            viewmodelHeight = item.getHeight();
                        }
                        updateRegistration(5, viewmodelHeight);
                }
                if ((dirtyFlags & 0x540L) != 0) {
                        if (item != null) {
                            // read item.thickness
                            viewmodelThickness = item.getThickness();
                        }
                        updateRegistration(6, viewmodelThickness);
                }
                if ((dirtyFlags & 0x580L) != 0) {
                        if (item != null) {
                            // read item.quaternaryOption
                            viewmodelQuaternaryOption = item.getQuaternaryOption();
                        }
                        updateRegistration(7, viewmodelQuaternaryOption);
                }
                if ((dirtyFlags & 0x700L) != 0) {
                        if (item != null) {
                            // read item.secondaryOption
                            viewmodelSecondaryOption = item.getSecondaryOption();
                        }
                        // secondaryOption uses local field 9 and bit 0x200 because 8 and 0x100
                        // belong to the item.
                        updateRegistration(9, viewmodelSecondaryOption);
                }
        }
        // For example, if only width changed, dirtyFlags is 0x10. 0x510 matches and firstInput is
        // rebound, while 0x520 and the other masks miss, so their views keep their values.
        if ((dirtyFlags & 0x510L) != 0) {
            this.firstInput.setViewModel(viewmodelWidth);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            // When the item is null every local stays null, so each dirty view is still bound,
            // with null.
            BindingDispatcher.bindImageModel(this.firstIcon, viewmodelSecondaryOption);
        }
        if ((dirtyFlags & 0x580L) != 0) {
            BindingDispatcher.bindTextModel(this.firstLabel, viewmodelQuaternaryOption);
        }
        if ((dirtyFlags & 0x540L) != 0) {
            this.secondInput.setViewModel(viewmodelThickness);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            // secondIcon gets helpButton through bindButtonModel, unlike the other two icons,
            // which go through bindImageModel.
            BindingDispatcher.bindButtonModel(this.secondIcon, viewmodelHelpButton);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Runs only on a full refresh (0x400), not on item or property changes; the dimension
            // is read from the root's resources each time.
            ViewBindings.bindElevation(this.mRootLayout, this.mRootLayout.getResources().getDimension(DimenRes.elevation));
        }
        if ((dirtyFlags & 0x502L) != 0) {
            this.thirdInput.setViewModel(viewmodelDepth);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            BindingDispatcher.bindImageModel(this.thirdIcon, viewmodelPrimaryOption);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            BindingDispatcher.bindTextModel(this.thirdLabel, viewmodelTertiaryOption);
        }
        if ((dirtyFlags & 0x520L) != 0) {
            this.fourthInput.setViewModel(viewmodelHeight);
        }
    }
}
