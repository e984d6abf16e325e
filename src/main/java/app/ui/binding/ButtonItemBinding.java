/*
 * Binds a ButtonViewModel to a list row made of an icon, a label, a separator and the clickable
 * ConstraintLayout root. Setting the view model, or a change notification from it or its button,
 * ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits, re-reads the button, and pushes the image, tap action, title, separator visibility and
 * icon tint to the views. Bit 0x1 tracks the button, 0x2 the view model and 0x4 a full
 * invalidation. The constructor calls invalidateAll, so the first pass writes every view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.action.TapAction;
import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.button.ButtonModel;
import app.buttonlist.ButtonViewModel;
import app.property.ImageResource;
import app.layout.ColorStateLists;
import app.binding2.TextViewBindingAdapters;
import app.res.ColorRes;
import app.binding2.BindingAdapters;

public class ButtonItemBinding extends ButtonListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts at -1, so every bit is set until the constructor's invalidateAll replaces it with the
     * full-invalidation bit 0x4.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mConstraintLayout;
    @NonNull
    private final View mSeparator;

    public ButtonItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots from the inflated root: 0 the ConstraintLayout, 1 the icon,
        // 2 the label and 3 the separator; no included layouts or id lookups are used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ButtonItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable fields are reserved: 0 for the button and 1 for the view model,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Each mapped view's tag is cleared once mapBindings has located it, and setRootTag then
        // attaches this binding to the root.
        this.icon.setTag(null);
        this.mConstraintLayout = (ConstraintLayout) bindings[0];
        this.mConstraintLayout.setTag(null);
        this.mSeparator = (View) bindings[3];
        this.mSeparator.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Runs last so that the first rebind finds every view field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced by 0x4, which the 0x7 mask
                // in executeBindings still treats as dirty.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable id 2 is the only one accepted; any other id returns false and changes
            // nothing.
            if (2 == variableId) {
                setViewModel((ButtonViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ButtonViewModel ViewModel) {
        // Observes the new view model under local field 1 and replaces any earlier registration,
        // so only the current model's changes reach onFieldChange.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeButton((ButtonModel) object, fieldId);
            case 1 :
                return onChangeViewModel((ButtonViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButton(ButtonModel Button, int fieldId) {
        // Only field id 0 marks the button dirty; any other property id returns false and
        // schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ButtonViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change signalled while the views are
        // being written sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ButtonViewModel ViewModel = mViewModel;
        Boolean buttonIsSelected = null;
        ButtonModel Button = null;
        String viewModelButtonTitle = null;
        boolean isSelectedInverseIsSelectedInverse = false;
        boolean viewModelButtonIsSelected = false;
        TapAction viewModelButtonTapAction = null;
        int colorIconIsSelectedIconColorOrColorDefaultIcon = 0;
        ImageResource viewModelButtonImage = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.button
                    Button = ViewModel.getButton();
                }
            // Registering after each read moves observation to whichever button the view model
            // holds now; a null button leaves nothing observed under field 0.
            updateRegistration(0, Button);


            if (Button != null) {
                    // read ViewModel.button.isSelected
                    buttonIsSelected = Button.isSelected();
                    // read ViewModel.button.title
                    viewModelButtonTitle = Button.getTitle();
                    // read ViewModel.button.tapAction
                    viewModelButtonTapAction = Button.getTapAction();
                    // read ViewModel.button.image
                    viewModelButtonImage = Button.getImage();
            }
            // read ViewModel.button.isSelected
            viewModelButtonIsSelected = ViewDataBinding.safeUnbox(buttonIsSelected);
        // safeUnbox turns a null isSelected into false, so with a null view model or button the
        // title and image stay null, the separator gets true and the icon gets icon_default.
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelButtonIsSelected) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


                // read !ViewModel.button.isSelected
                isSelectedInverseIsSelectedInverse = !viewModelButtonIsSelected;

                // read ViewModel.button.isSelected ? @color/icon_is_selected : @color/icon_default
                colorIconIsSelectedIconColorOrColorDefaultIcon = (viewModelButtonIsSelected) ? (getColorFromResource(icon, ColorRes.icon_is_selected)) : (getColorFromResource(icon, ColorRes.icon_default));
        }
        // All views are rewritten together whenever any of the three bits is set, since every
        // value comes from the same button.
        if ((dirtyFlags & 0x7L) != 0) {


            ViewBindings.setSourceImage(this.icon, viewModelButtonImage);
            ViewBindings.onClick(this.mConstraintLayout, viewModelButtonTapAction);
            ViewBindings.visibleOrGone(this.mSeparator, isSelectedInverseIsSelectedInverse);
            TextViewBindingAdapters.setText(this.label, viewModelButtonTitle);
            BindingAdapters.bindButton(this.label, Button);
            BindingDispatcher.bindTextState(this.label, Button);
            // setImageTintList exists only from API 21, so on older builds the icon keeps whatever
            // tint it already has.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {

                this.icon.setImageTintList(ColorStateLists.fromColor(colorIconIsSelectedIconColorOrColorDefaultIcon));
            }
        }
    }
}
