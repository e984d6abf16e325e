/*
 * Binds one ChoiceItemModel to a row with an icon, a label, a selection image and a clickable root
 * layout. The choice itself and three of its properties, the title, the background image and the
 * selected image, each have their own observable slot and dirty bit, so a change event on one of
 * them refreshes only the views that depend on it. The tap action and the selection state are not
 * observed separately; they are refreshed only when the choice is replaced or a full refresh runs.
 * executeBindings reads and clears the bits under the lock, reads the needed values from the
 * choice, re-registers listeners on the new property objects and then updates the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.action.TapAction;
import app.binding2.BindingDispatcher;
import app.binding2.ViewBindingAdapters;
import app.binding2.ViewBindings;
import app.icon.IconModel;
import app.question.ChoiceItemModel;
import app.binding2.BindingAdapters;
import app.text2.TextItem;
import app.ui3.IconItem;

public class EstimatorChoiceBinding extends LabelledRowBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.ImageView mSelectedImage;

    public EstimatorChoiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are collected: 0 the root layout, 1 the icon, 2 the selection image and 3 the
        // label. The superclass takes three of them, and the selection image is kept in a field
        // here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EstimatorChoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots are used: 0 the choice title, 1 the background image, 2 the
        // selected image and 3 the choice itself.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.icon.setTag(null);
        this.labelText.setTag(null);
        this.rootLayout.setTag(null);
        this.mSelectedImage = (android.widget.ImageView) bindings[2];
        this.mSelectedImage.setTag(null);

        setRootTag(root);
        // Sets the full-refresh bit 0x10. That bit alone also triggers the fixed elevation binding
        // in executeBindings.
        invalidateAll();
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

    public void setChoice(@Nullable ChoiceItemModel choice) {
        // Slot 3 watches the choice, so a whole-object change event on it marks bit 0x8, the same
        // bit this setter sets.
        updateRegistration(3, choice);
        this.viewModel = choice;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (2 == variableId) {
            setChoice((ChoiceItemModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change event by slot to the handler that sets that slot's dirty bit; a change
        // on any other slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((TextItem) object, fieldId);
            case 1 :
                return onChangeEstimatorTitle((IconItem) object, fieldId);
            case 2 :
                return onChangeSelectedImage((IconModel) object, fieldId);
            case 3 :
                return onChangeChoice((ChoiceItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(TextItem ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEstimatorTitle(IconItem ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedImage(IconModel iconModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChoice(ChoiceItemModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits in one locked step keeps a change made during this pass
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TapAction mchoiceTapAction = null;
        String mchoiceIsSelectedAndroidStringEstimatorChoiceSelectedEstimatorChoiceUnselected = null;
        ChoiceItemModel choice = this.viewModel;
        TextItem mchoiceTitle = null;
        Boolean mchoiceIsSelected = null;
        IconItem mestimatorTitle = null;
        IconModel mselectedImage = null;

        // Mask 0x1f means at least one of the five tracked bits is set, so some value below must
        // be read again.
        if ((dirtyFlags & 0x1fL) != 0) {

                // Mask 0x18 stands for the choice or a full refresh; the tap action and the
                // selection flag are read only then. safeUnbox turns a null isSelected, or a null
                // choice, into false.
                if ((dirtyFlags & 0x18L) != 0) {
                    if (choice != null) {
                        // read choice.tapAction
                        mchoiceTapAction = choice.getTapAction();
                        // read choice.isSelected
                        mchoiceIsSelected = choice.isSelected();
                    }


                    // read ViewDataBinding.safeUnbox(choice.isSelected)
                    boolean mchoiceIsSelectedJavaLangBooleanFalse = ViewDataBinding.safeUnbox(mchoiceIsSelected);
                    // The style name below comes from the same unboxed flag: true gives
                    // "EstimatorChoiceSelected", while false or null gives
                    // "EstimatorChoiceUnselected".
                    if((dirtyFlags & 0x18L) != 0) {
                        if(mchoiceIsSelectedJavaLangBooleanFalse) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                    // read ViewDataBinding.safeUnbox(choice.isSelected) ? "EstimatorChoiceSelected" : "EstimatorChoiceUnselected"
                    mchoiceIsSelectedAndroidStringEstimatorChoiceSelectedEstimatorChoiceUnselected = mchoiceIsSelectedJavaLangBooleanFalse ? "EstimatorChoiceSelected" : "EstimatorChoiceUnselected";
                }

                // Mask 0x19 covers the title bit, the choice bit and full refresh. Slot 0 is then
                // moved to the current title object, so its future change events set bit 0x1.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (choice != null) {
                        // read choice.title
                        mchoiceTitle = choice.getTitle();
                    }
            updateRegistration(0, 
                mchoiceTitle);
                }

                // The background image goes to the icon view under mask 0x1a. For example, a
                // change event on it sets only 0x2, which hits this mask but misses 0x18, 0x19 and
                // 0x1c, so only the icon is rebound.
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (choice != null) {
                        // read choice.backgroundImage
                        mestimatorTitle = choice.getBackgroundImage();
                    }
            updateRegistration(1, 
                mestimatorTitle);
                }

                // The selected image follows the same pattern, with slot 2 and bit 0x4, and is
                // shown in the separate selection image view.
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (choice != null) {
                        // read choice.selectedImage
                        mselectedImage = choice.getSelectedImage();
                    }
            updateRegistration(2, 
                mselectedImage);
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdapters.bindIconItem(this.icon, mestimatorTitle);
        }
        // The label style and the click handler both depend only on the choice object, so they
        // share the 0x18 mask.
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindingAdapters.applyTextStyle(this.labelText, mchoiceIsSelectedAndroidStringEstimatorChoiceSelectedEstimatorChoiceUnselected);
            ViewBindings.bindOnClick(this.rootLayout, mchoiceTapAction);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            BindingDispatcher.bindTextModel(this.labelText, mchoiceTitle);
        }
        // The elevation is a constant 8 dp and is applied only on a full refresh (bit 0x10),
        // because no observed value can change it.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindings.bindElevationDp(this.rootLayout, 8.0F);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingDispatcher.bindImageModel(this.mSelectedImage, mselectedImage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): choice.title
        flag 1 (0x2L): choice.backgroundImage
        flag 2 (0x4L): choice.selectedImage
        flag 3 (0x8L): choice
        flag 4 (0x10L): null
        flag 5 (0x20L): choice.isSelected is false
        flag 6 (0x40L): choice.isSelected is true
    flag mapping end*/
}
