/*
 * Binds a SettingsScreen to a layout with a toolbar and a content LinearLayout inside a constraint
 * root. The only bound value is the screen's toolbar model, which is passed to the toolbar view.
 * setViewModel stores the screen and marks bit 2, and observers on the screen (slot 1) and on its
 * toolbar model (slot 0) mark bits 2 and 1. executeBindings rereads the toolbar model and hands it
 * over whenever any bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.content.ToolbarModel;
import app.res.ViewIds;
import app.settings2.SettingsScreen;

import com.solvodex.app.common.ToolbarView;

public class ToolbarLayoutBinding3 extends ToolbarBinding3 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The content view is located by its id and placed at index 2 of a three-slot mapped
        // array; index 0 is the root and index 1 the toolbar.
        sViewsWithIds.put(ViewIds.content, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ToolbarLayoutBinding3(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolbarLayoutBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 is the screen's toolbar model and 1 is the screen itself.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[2]
            , (ToolbarView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 means full rebind; mask 0x7 in executeBindings includes it, so the toolbar
                // gets bound on the first pass.
                mDirtyFlags = 4L;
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
        // Only id 2 is recognised; its value must be a SettingsScreen or null, or the cast throws
        // ClassCastException.
        if (2 == variableId) {
            setViewModel((SettingsScreen) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsScreen ViewModel) {
        // Moving the slot 1 observer before storing the field means only the current screen's
        // changes mark this binding dirty.
        updateRegistration(1, ViewModel);
        this.mViewModel2 = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((ToolbarModel) object, fieldId);
            case 1 :
                return onViewModelChanged((SettingsScreen) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChanged(ToolbarModel Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(SettingsScreen ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 2L;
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
            mDirtyFlags = 0;
        }
        app.content.ToolbarModel viewModelToolbar = null;
        app.settings2.SettingsScreen viewModel = null;

        viewModel = mViewModel2;
        // Bits 1, 2 and 4 all lead to the same work, so any change rereads the toolbar model. With
        // a null screen, the toolbar view receives null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.toolbar
                viewModelToolbar = viewModel.getToolbar();
            }
            // Re-registering slot 0 on the fresh toolbar model, or dropping it when null, keeps
            // onToolbarChanged tracking the object that is now shown.
            updateRegistration(0, viewModelToolbar);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.toolbar2.setViewModel(viewModelToolbar);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
