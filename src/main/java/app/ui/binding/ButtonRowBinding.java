/*
 * Binds one row layout to a model that supplies a button. The button's tap action and text go to
 * the root layout and text view, and the icon the button reports goes to the image view. Setting
 * the model, or a change reported by the model, the button or the icon, ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits and refreshes only the
 * views whose inputs changed. The button and its icon are registered again on each pass, so
 * observation follows whichever objects the current model exposes.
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
import app.items.ProjectStatusItem;
import app.res.ViewIds;
import app.roomdetails.ButtonRowView;
import app.roomdetails.ListItemView;
import app.icon.IconModel;

public class ButtonRowBinding extends ViewTextImageBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViews;

    static {
        sViews = new SparseIntArray();
        // The view with this id is located by id rather than by binding tag, and is stored at
        // index 3 of the four-slot array that mapBindings fills.
        sViews.put(ViewIds.button_row_view, 3);
    }
    @NonNull
    private final ConstraintLayout mRoot;

    public ButtonRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViews));
    }
    private ButtonRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (View) bindings[3]
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings read to locate these views, now that each view is held
        // in a field.
        this.mRoot.setTag(null);
        this.textView.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit for everything. It falls inside both masks in executeBindings
                // (0xf and 0xd), so the next pass refreshes all three views.
                mDirtyFlags = 0x8L;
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
        if (2 == variableId) {
            setImageItem((ProjectStatusItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImageItem(@Nullable ProjectStatusItem ProjectStatusItem) {
        // Slot 2 starts observing the new item. Its own whole-object change reports then reach
        // onFieldChange as local field 2 and set the same 0x4 bit this setter sets.
        updateRegistration(2, ProjectStatusItem);
        this.mModel = ProjectStatusItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 the button, 1 the button's icon,
        // 2 the model. Only fieldId 0, a change to the object as a whole, sets a bit and returns
        // true. Any single-property id returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeButton((ListItemView) object, fieldId);
            case 1 :
                return onChangeButtonState((IconModel) object, fieldId);
            case 2 :
                return onChangeImageItem((ProjectStatusItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButton(ListItemView Button, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonState(IconModel ButtonState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageItem(ProjectStatusItem ImageItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock. A change that arrives while views are
            // being updated therefore sets fresh bits and leads to another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListItemView buttonStateButton = null;
        TapAction buttonOnClickTapAction = null;
        IconModel ImageItemButtonIcon = null;
        ButtonRowView ImageItemModel = mModel;

        if ((dirtyFlags & 0xfL) != 0) {


            if (ImageItemModel != null) {
                buttonStateButton = ImageItemModel.getButton();
            }
            // Registering slot 0 on every pass moves observation to the button of the current
            // model, or drops it when the model or its button is null.
            updateRegistration(0, buttonStateButton);
            // 0xd is button, model or everything, without the icon bit 0x2. A change reported only
            // by the icon (dirtyFlags 0x2) skips the tap action and text, while 0x2 & 0xf is
            // nonzero, so the image is still rebound below.
            if (((dirtyFlags & 0xdL) != 0) && (buttonStateButton != null)) {
                buttonOnClickTapAction = buttonStateButton.getTapAction();
            }
            if (buttonStateButton != null) {
                ImageItemButtonIcon = buttonStateButton.getNext();
            }
            updateRegistration(1, ImageItemButtonIcon);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindings.bindOnClick(this.mRoot, buttonOnClickTapAction);
            BindingDispatcher.bindTextState(this.textView, buttonStateButton);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // With a null model or button the icon stays null and is passed to the image view as
            // is.
            BindingDispatcher.bindImageModel(this.imageView, ImageItemButtonIcon);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
