/*
 * Shows a ContentViewModel in a toolbar layout. The title text view gets the model's text item,
 * and the ToolbarView gets the model's toolbar object. setToolbarModel stores and observes the
 * model; executeBindings reads both nested objects, observes each, and rebinds only the view whose
 * mask shares a dirty bit. Notices from the model or either nested object reach onFieldChange,
 * which sets one bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvodex.app.common.ToolbarView;

import app.content2.ContentViewModel;
import app.binding2.BindingAdapters;
import app.text2.TextItem;
import app.content.ToolbarModel;

public class ToolbarBinding5 extends ToolbarBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mRootLayout;

    // invalidateAll : 0x8L
    // viewModel : 0x4L
    private long mDirtyFlags = -1L;

    public ToolbarBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 watches the text item, and bit 0x1 matches only mask 0xd, so just the title is
     * rebound. Every handler here acts only on field id 0; other ids return false.
     */
    private boolean onChangeTitleText(TextItem TitleText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 watches the toolbar object, and bit 0x2 matches only mask 0xe.
     */
    private boolean onChangeToolbar(ToolbarModel Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(ContentViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are snapshotted and cleared under the lock, so a notice during the pass keeps its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextItem viewModelText = null;
        ToolbarModel viewModelToolbar = null;

        // localize variables for thread safety
        // viewModel
        ContentViewModel viewModel = mToolbarModel;

        // 0xf is all four bits. 0xd is 0x1 plus 0x4 (model replaced) plus 0x8 (full invalidation),
        // and 0xe is 0x2 plus the same two.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }
                // Moves the slot 0 observer to the text item the model now returns, so later text
                // edits set 0x1.
                updateRegistration(0, viewModelText);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.toolbar
                    viewModelToolbar = viewModel.getToolbar();
                }
                updateRegistration(1, viewModelToolbar);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // When the mask matches, a null text item still goes to bindTextItem.
            BindingAdapters.bindTextItem(this.titleView, viewModelText);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // ToolbarView receives the toolbar object directly, null included.
            this.toolbar.setViewModel(viewModelToolbar);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleText((TextItem) object, fieldId);
            case 1 :
                return onChangeToolbar((ToolbarModel) object, fieldId);
            case 2 :
                return onChangeViewModel((ContentViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only variable id 2 is handled, through setToolbarModel; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (2 == variableId) {
            setToolbarModel((ContentViewModel) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Observes the new model in slot 2 and sets 0x4. Both 0xd and 0xe include that bit, so the
     * title and the toolbar are both rebound.
     */
    @Override
    public void setToolbarModel(ContentViewModel ViewModel) {
        updateRegistration(2, ViewModel);
        this.mToolbarModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    //flag mapping
        //flag 0 (0x1L): TitleText
        //flag 1 (0x2L): Toolbar
        //flag 2 (0x4L): viewModel
        //flag 3 (0x8L): invalidateAll
    private ToolbarBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observer slots 0 to 2. Binding slots 1 and 2 go to ToolbarBinding4,
        // and slot 0 stays here as the root.
        super(bindingComponent, root, 3
            , (TextView) bindings[2]
            , (ToolbarView) bindings[1]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Only 0x8 is set, and both masks cover it, so the first pass binds both views.
        invalidateAll();
    }
}
