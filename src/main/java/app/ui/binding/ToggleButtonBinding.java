/*
 * Binds a ButtonViewModel's button to a toggle row. The image resource goes into the icon, the
 * title into the label, and the tap action onto the root. The label also gets the button style and
 * text state, the icon gets a tint chosen by the selected state, and a divider's visibility
 * follows that state. The view model and its ButtonModel each hold an observer slot (bits 0x2 and
 * 0x1), and 0x4 is a full refresh. Every dirty bit leads through the same mask 0x7, so any change
 * re-reads the whole button and rebinds every view.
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
import app.property.ImageResource;
import app.action.TapAction;
import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.buttonlist.ButtonViewModel;
import app.layout.ColorStateLists;
import app.layout.TextViewUtils;
import app.res.ColorRes;
import app.binding2.BindingAdapters;

public class ToggleButtonBinding extends ImageButtonItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout root;
    /**
     * The divider is bound only for its visibility.
     */
    private final View divider;

    public ToggleButtonBinding(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped: the root at 0, the icon at 1, the label at 2 and the divider at
        // 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToggleButtonBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 2 observer slots, matching localFieldId 0 and 1.
        super(bindingComponent, root, 2
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mIconView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        this.mLabelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies within 0x7, so the first pass binds every view.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            // Id 2 goes through setButton; any other id returns false.
            setButton((ButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the ButtonModel read from the view model, and slot 1 is the view model given
        // to setButton.
        switch (localFieldId) {
            case 0 :
                return onChangeButton((ButtonModel) object, fieldId);
            case 1 :
                return onChangeModel((ButtonViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButton(ButtonModel Button, int fieldId) {
        // Only field id 0 sets the bit; other field ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(ButtonViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock lets a change during binding set bits for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ButtonViewModel itemValue = mButton;
        ButtonModel itemValueGetButton = null;
        Boolean itemValueGetButtonIsSelected = null;
        ImageResource itemValueGetButtonImageResource = null;
        TapAction itemValueGetButtonTapAction = null;
        String itemValueGetButtonTitle = null;
        boolean itemValueHighlightIsVisible = false;
        int iconTint = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                if (itemValue != null) {
                    // The nested button is re-read and re-registered in slot 0 on every pass, so
                    // the observer follows whichever button the view model returns now.
                    itemValueGetButton = itemValue.getButton();
                }
                updateRegistration(0, itemValueGetButton);

                // With a null view model or a null button, all four values stay null and the
                // selected state unboxes to false.
                if (itemValueGetButton != null) {
                    itemValueGetButtonIsSelected = itemValueGetButton.isSelected();
                    itemValueGetButtonTitle = itemValueGetButton.getTitle();
                    itemValueGetButtonTapAction = itemValueGetButton.getTapAction();
                    itemValueGetButtonImageResource = itemValueGetButton.getImageResource();
                }

                boolean itemValueGetButtonIsSelectedGetValue = ViewDataBinding.safeUnbox(itemValueGetButtonIsSelected);
                if ((dirtyFlags & 0x7L) != 0) {
                    if(itemValueGetButtonIsSelectedGetValue) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // the divider is hidden unless the button is selected
                itemValueHighlightIsVisible = !itemValueGetButtonIsSelectedGetValue;
                // The tint is resolved from a color resource against the icon view: selectedTint
                // when selected, defaultTint otherwise.
                iconTint = ViewDataBinding.getColorFromResource(this.mIconView,
                        itemValueGetButtonIsSelectedGetValue ? ColorRes.selectedTint : ColorRes.defaultTint);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindings.bindImageResource(this.mIconView, itemValueGetButtonImageResource);
            ViewBindings.bindOnClick(this.root, itemValueGetButtonTapAction);
            ViewBindings.bindHidden(this.divider, itemValueHighlightIsVisible);
            // setTextIfChanged receives the raw title string, and the label is then also given the
            // button's style and text state.
            TextViewUtils.setTextIfChanged(this.mLabelView, itemValueGetButtonTitle);
            BindingAdapters.applyButtonStyle(this.mLabelView, itemValueGetButton);
            BindingDispatcher.bindTextState(this.mLabelView, itemValueGetButton);
            // setImageTintList exists only from API 21, so on older devices the tint step is
            // skipped.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.mIconView.setImageTintList(ColorStateLists.fromColor(iconTint));
            }
        }
    }

    @Override
    public void setButton(ButtonViewModel Button) {
        // Slot 1 now observes the new view model.
        updateRegistration(1, Button);
        this.mButton = Button;
        synchronized(this) {
            // 0x2 lies within 0x7, so a new view model rebinds everything.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    // Dirty flags
    private  long dirtyFlags = 0xffffffffffffffffL;
}
