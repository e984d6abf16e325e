/*
 * Concrete binding for a screen with a toolbar, a description title and a RecyclerView of object
 * categories, all taken from one ObjectCategoriesView. The view model, its toolbar model and its
 * description are observed as local fields 1, 0 and 2, and each marks its own dirty bit. Setting
 * the view model requests a rebind, and executeBindings reads and applies only the values whose
 * bits are set. The toolbar and description registrations are renewed from the current view model
 * on every pass that touches them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvodex.app.common.ToolbarView;

import java.util.List;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindingAdapters;
import app.content.ToolbarModel;
import app.editplan.ObjectCategoriesView;
import app.text2.TextItem;

public class ToolbarListBinding8 extends AbstractToolbarBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;

    static {
        INCLUDES = null;
        sViewsWithIds = null;
    }

    // one bit per observed field, 0x8 requests a full rebind
    private long dirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public ToolbarListBinding8(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 root, 1 toolbar, 2 title, 3 recycler view; there are no included layouts
        // or id-only views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, sViewsWithIds));
    }
    private ToolbarListBinding8(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable local fields: 0 toolbar, 1 view model, 2 description.
        super(bindingComponent, root, 3
                , (TextView) bindings[2]
                , (RecyclerView) bindings[3]
                , (ToolbarView) bindings[1]
                );
        this.title.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bits: 0x1 toolbar, 0x2 view model, 0x4 description, 0x8 full rebind. Only a whole-object
     * change (field id 0) counts; other ids return false.
     */
    private boolean onChangeTitleState(TextItem TitleState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 4L;
        }
        return true;
    }
    private boolean onChangeToolbarState(ToolbarModel ToolbarState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        return true;
    }
    private boolean onChangeListViewModel(ObjectCategoriesView ListViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        return true;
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
    protected void executeBindings() {
        // Flags are taken and cleared together under the lock, so concurrent changes set bits for
        // the next pass.
        long DirtyFlags;
        synchronized(this) {
            DirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        ObjectCategoriesView ListViewModel = viewModel;
        ToolbarModel ToolbarState = null;
        List ObjectCategories = null;
        TextItem TitleState = null;

        if ((DirtyFlags & 0xfL) != 0) {
            // 0xa means the view model bit or a full rebind. The category list is not registered,
            // so a change inside it shows only after a new view model is set or everything is
            // invalidated.
            if ((DirtyFlags & 0xaL) != 0) {
                ObjectCategories = (ListViewModel != null) ? ListViewModel.getObjectCategories() : null;
            }
            // 0xb adds the toolbar bit: a toolbar change re-reads the toolbar from the view model
            // and renews its registration.
            if ((DirtyFlags & 0xbL) != 0) {
                ToolbarState = ListViewModel != null ? ListViewModel.getToolbar() : null;
                updateRegistration(0, ToolbarState);
            }
            // 0xe adds the description bit instead. Example: the description alone fires, giving
            // flags 0x4, so 0xe matches and the title is re-read and rebound, while 0xa and 0xb
            // fail and the list and toolbar stay as they are.
            if ((DirtyFlags & 0xeL) != 0) {
                TitleState = (ListViewModel != null) ? ListViewModel.getDescription() : null;
                updateRegistration(2, TitleState);
            }
        }
        if ((DirtyFlags & 0xeL) != 0) {
            // Views are updated under the same masks as their reads, so each view gets the freshly
            // read value, which is null when the view model or that value is missing.
            BindingDispatcher.bindTextModel(title, TitleState);
        }
        if ((DirtyFlags & 0xaL) != 0) {
            ViewBindingAdapters.submitRecyclerItems(recyclerView, ObjectCategories);
        }
        if ((DirtyFlags & 0xbL) != 0) {
            toolbar.setViewModel(ToolbarState);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies in every mask, so one invalidation rebinds the title, the list and
                // the toolbar.
                dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case ids match the updateRegistration calls; unknown ids are ignored and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarState((ToolbarModel) object, fieldId);
            case 1 :
                return onChangeListViewModel((ObjectCategoriesView) object, fieldId);
            case 2 :
                return onChangeTitleState((TextItem) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the view model; other ids return false, so the caller can tell nothing
        // was set.
        if (2 == variableId) {
            setViewModel((ObjectCategoriesView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ObjectCategoriesView ViewModel) {
        // Registers the new view model as local field 1 before storing it, so its own change
        // notifications set bit 0x2 just as this setter does.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
