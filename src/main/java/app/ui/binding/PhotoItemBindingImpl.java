/*
 * Binds a FaqItem to a photo row. The item's text goes to valueText, its next icon model to the
 * inherited image view, and its tap action to the root layout's click handling. setViewModel
 * stores the item in the inherited imageModel field, registers it under local id 2 and requests a
 * rebind. executeBindings then re-reads only the parts whose dirty bits are set. The text and the
 * icon are observed under ids 0 and 1, so a whole-object change on either refreshes only its own
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.action.TapAction;
import app.binding2.BindingAdapters;
import app.binding2.TextBindingAdapters;
import app.icon.IconModel;
import app.norlario.FaqItem;
import app.text2.TextItem;

public class PhotoItemBindingImpl extends ImageBinding2  {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView valueText;

    // One bit per observed object (0x1 text, 0x2 icon, 0x4 view model); 0x8 requests a full rebind
    private long mDirtyFlags = -1L;

    /**
     * Only field id 0, the whole-object notification, marks the text dirty; any other id returns
     * false.
     */
    private boolean onChangeTextItem(TextItem item, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(FaqItem viewModel, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcon(IconModel value, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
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

    /**
     * Three tagged views are mapped: slot 0 is the root layout, 1 the value text and 2 the image
     * passed to the superclass.
     */
    public PhotoItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PhotoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (ImageView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText = (TextView) bindings[1];
        this.valueText.setTag(null);
        image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * The local ids follow the registrations: 0 is the text, 1 the icon and 2 the view model.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTextItem((TextItem) object, fieldId);
            case 1 :
                return onChangeIcon((IconModel) object, fieldId);
            case 2 :
                return onChangeViewModel((FaqItem) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes signalled during binding
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FaqItem viewModel = imageModel;
        IconModel viewModelNext = null;
        TapAction viewModelTapAction = null;
        TextItem viewModelText;

        if ((dirtyFlags & 0xfL) != 0) {
            // The 0xc mask means a full rebind or a view model change. The tap action is not
            // observed on its own, so a new action appears only when the whole view model is
            // reported changed or reset.
            viewModelTapAction = (dirtyFlags & 0xcL) != 0 && viewModel != null ? viewModel.getTapAction() : null;
            // The 0xd mask adds the text bit. After a text-only change (0x1), the text is re-read,
            // but the icon and the click handler keep their previous values.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelText = viewModel.getText();
                } else {
                    viewModelText = null;
                }
                updateRegistration(0, viewModelText);
            } else {
                viewModelText = null;
            }
            // The 0xe mask adds the icon bit. getNext supplies the image model, which is
            // re-registered under id 1 so that its own changes set 0x2.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelNext = viewModel.getNext();
                }
                updateRegistration(1, viewModelNext);
            }
        } else {
            viewModelNext = null;
            viewModelText = null;
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // A null view model gives bindOnClick a null tap action.
            BindingAdapters.bindOnClick(this.rootLayout, viewModelTapAction);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextBindingAdapters.bindTextModel(this.valueText, viewModelText);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextBindingAdapters.bindImageModel(this.image, viewModelNext);
        }
    }

    /**
     * Sets the bound view model, registers it for change notifications and schedules a rebind.
     * @param viewModel the value to set.
     */
    public void setViewModel(@Nullable FaqItem viewModel
    ) {
        // The registration comes first so the listener follows the new item. Bit 0x4 is in all
        // three masks, so a new item refreshes the text, the icon and the click handling.
        updateRegistration(2,viewModel);
        this.imageModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((FaqItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
