/*
 * Binds a search toolbar model to a layout with a back button image, a clear image and a text
 * field. The model is observed on local field 2 and each of its three child models on its own
 * field. A change inside one child rebinds only its view, while replacing or changing the whole
 * model re-reads all three children.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.binding2.BindingAdapters;
import app.button.ButtonModel;
import app.textfield.EditTextStateModel;
import app.binding2.ImageBindingAdapters;
import searchtoolbar.SearchToolbarViewModel;

public class ImageEditorBinding extends InputBinding
{

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // one bit per observed field, 0x10 for invalidateAll
    private long mDirtyFlags = -1L;

    public ImageEditorBinding(DataBindingComponent bindingComponent,
                              View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    /**
     * Field 0 tracks the current back button model, which executeBindings registers; a change
     * there sets bit 0x1.
     */
    private boolean onChangeBackButton(ButtonModel backButton, int fieldId)
    {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 1 tracks the search text field state; a change there sets bit 0x2.
     */
    private boolean onChangeSearchTextField(EditTextStateModel searchTextField, int fieldId)
    {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 3 tracks the clear button model; a change there sets bit 0x8.
     */
    private boolean onChangeClearTextButton(ButtonModel clearTextButton, int fieldId)
    {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(SearchToolbarViewModel model)
    {
        // Field 2 watches the whole model. Its own property changes go to onChangeModel and set
        // the same 0x4 bit as this setter.
        updateRegistration(2, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchToolbarViewModel viewModel = mModel;
        ButtonModel backButton = null;
        EditTextStateModel searchTextField = null;
        ButtonModel clearTextButton = null;

        // 0x1f covers every bit, so this block is skipped only when nothing is dirty. Each inner
        // mask pairs a child's own bit with the model bit 0x4 and the invalidate bit 0x10: 0x15
        // for the back button, 0x16 for the text field and 0x1c for the clear button. For example,
        // if only the text field changed, the flags are 0x2, which matches 0x16 alone, so only the
        // text field is rebound.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    backButton = viewModel.getBackButton();
                }
                // Re-registering moves the listener to the child the model now holds. With a null
                // model the child is null, and the earlier listener is dropped.
                updateRegistration(0, backButton);
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (viewModel != null) {
                    searchTextField = viewModel.getSearchTextField();
                }
                updateRegistration(1, searchTextField);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    clearTextButton = viewModel.getClearTextButton();
                }
                updateRegistration(3, clearTextButton);
            }
        }
        // The adapters use the same masks as the reads above, so each view gets a child that was
        // just read rather than a still-null local.
        if ((dirtyFlags & 0x15L) != 0) {
            BindingAdapters.bindButtonModel(this.backButton, backButton);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ImageBindingAdapters.bindButtonImage(this.rightImage, clearTextButton);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            BindingAdapters.bindEditTextStateModel(this.searchField, searchTextField);
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId) {
            case 0:
                return onChangeBackButton((ButtonModel) object, fieldId);
            case 1:
                return onChangeSearchTextField((EditTextStateModel) object, fieldId);
            case 2:
                return onChangeModel((SearchToolbarViewModel) object, fieldId);
            case 3:
                return onChangeClearTextButton((ButtonModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean handledResult = false;
        if (2 == variableId) {
            setModel((SearchToolbarViewModel) variable);
            handledResult = true;
        }
        return handledResult;
    }

    private boolean onChangeModel(SearchToolbarViewModel Model, int fieldId)
    {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The four mapped slots are cast to the superclass's views and their tags are cleared.
     * invalidateAll then schedules the first full bind.
     */
    private ImageEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (EditText) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        this.backButton.setTag(null);
        this.rightImage.setTag(null);
        this.searchField.setTag(null);
        this.toolbarRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
