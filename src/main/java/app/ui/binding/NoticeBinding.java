/*
 * Binds a ProductDialogModel to three text views inside a ConstraintLayout. The model is observed
 * as local field 2. Three children read from it (the add button, the message and the title) are
 * observed as fields 0, 1 and 3, and each is registered again whenever executeBindings() re-reads
 * it. Change callbacks and setNotice() set dirty bits. executeBindings() takes and clears those
 * bits, refreshes only the children whose masks match, and applies the fixed color and elevation
 * only on a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindingAdapters;
import app.binding2.ViewBindings;
import app.button.ButtonModel;
import app.product.detail.ProductDialogModel;
import app.text2.TextItem;

/**
 * Local fields 0–3 map to bits 0x1, 0x2, 0x4 (the notice itself) and 0x8; every mask executeBindings() tests
 * also includes 0x10.
 */
public class NoticeBinding extends TripleTextBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    // One bit per observed field; 0x10 requests a full rebind.
    private long mDirtyFlags = -1;
    /**
     * Root of the layout, bindings slot 0; it receives the fixed elevation.
     */
    private final ConstraintLayout mContainer;

    public NoticeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private NoticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed up matches the local field ids 0–3 handled in onFieldChange().
        super(bindingComponent, root, 4
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.titleText.setTag(null);
        this.mContainer = (ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        this.subtitleText.setTag(null);
        this.captionText.setTag(null);
        setRootTag(root);
        // Runs only after every view field is assigned, since executeBindings() dereferences them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 0x10 lies in every mask executeBindings() tests, so any pending field bits are
            // covered.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id is the slot passed to updateRegistration(), so the switch routes a child's
        // change to the handler that owns its bit; unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeItem((ButtonModel) object, fieldId);
            case 1:
                return onChangeTitle((TextItem) object, fieldId);
            case 2:
                return onChangeNotice((ProductDialogModel) object, fieldId);
            case 3:
                return onChangeSubtitle((TextItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(ButtonModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(TextItem Title, int fieldId) {
        // Local field 1 holds whatever executeBindings() read from getMessage(); bit 0x2 appears
        // only in masks 0x1f and 0x16, so it reaches subtitleText alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNotice(ProductDialogModel Notice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(TextItem Subtitle, int fieldId) {
        // Local field 3 holds the result of getTitle(); bit 0x8 appears only in masks 0x1f and
        // 0x1c, so it rebinds captionText alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setNotice((ProductDialogModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNotice(ProductDialogModel Notice) {
        // Registers the new model as local field 2, so its whole-object changes arrive in
        // onChangeNotice() and set 0x4.
        updateRegistration(2, Notice);
        this.viewModel = Notice;
        synchronized (this) {
            // 0x4 lies in all three child masks, so a new model re-reads and re-registers every
            // child.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductDialogModel notice = this.viewModel;
        ButtonModel item = null;
        TextItem subtitle = null;
        TextItem message = null;
        // Worked case: a message change sets only 0x2. Then 0x2 & 0x16 is nonzero while 0x2 & 0x15
        // and 0x2 & 0x1c are zero, so only getMessage() is re-read and only subtitleText is
        // rebound.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                item = notice != null ? notice.getAddButton() : null;
                // Re-registering moves the listener from the previous add button to the current
                // one; with a null notice the old listener is dropped and item stays null.
                updateRegistration(0, item);
            }
            if ((dirtyFlags & 0x16L) != 0) {
                subtitle = notice != null ? notice.getMessage() : null;
                updateRegistration(1, subtitle);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                message = notice != null ? notice.getTitle() : null;
                updateRegistration(3, message);
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {
            // The constant styling needs applying only on a full rebind, so it sits under 0x10
            // alone; 12 and 4.0f are passed as given.
            ViewBindingAdapters.bindColorResource(this.titleText, 12);
            ViewBindings.bindElevationDp(this.mContainer, 4.0f);
        }
        // Uses the same mask as the read above, so a view is never written with a default null
        // merely because its read branch was skipped.
        if ((dirtyFlags & 0x15L) != 0) {
            BindingDispatcher.bindTextState(this.titleText, item);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            BindingDispatcher.bindTextModel(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingDispatcher.bindTextModel(this.captionText, message);
        }
    }
}
