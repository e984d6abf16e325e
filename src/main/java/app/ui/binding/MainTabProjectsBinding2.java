/*
 * Binds a ProjectListScreen to the projects tab. It routes five of the screen's sub-models into
 * three included child bindings, a floating action button and a toolbar. Each sub-model gets an
 * observer slot, so a change to one of them dirties only its own bit, and the next executeBindings
 * rereads and rebinds just that target. Invalidation and pending-state checks also reach the three
 * child bindings, and each pass ends by running their bindings. That way a parent rebind and the
 * children's own updates finish together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MainTabProjectsBinding2 extends MainTabProjectsBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots are reserved. At root index 0 the three layouts are included into
        // slots 3, 4 and 5, each resolved through its LayoutIds entry.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0
            , new String[] {"main_tab_projects_empty_view", "main_tab_projects_list_container", "main_tab_projects_manage_projects_tools"}
            , new int[] {3, 4, 5}
            , new int[] {app.res.LayoutIds.MAIN_TAB_PROJECTS_EMPTY_VIEW, app.res.LayoutIds.MAIN_TAB_PROJECTS_LIST_CONTAINER, app.res.LayoutIds.MAIN_TAB_PROJECTS_MANAGE_PROJECTS_TOOLS});
        sViewsWithIds = null;
    }

    private final ConstraintLayout rootLayout;

    /* flag mapping
        flag 0 (0x1L): listContainer
        flag 1 (0x2L): firstItem
        flag 2 (0x4L): listItem
        flag 3 (0x8L): emptyItem
        flag 4 (0x10L): iconBinding
        flag 5 (0x20L): emptyView
        flag 6 (0x40L): toolbarViewModel
        flag 7 (0x80L): toolsBinding
        flag 8 (0x100L): model
        flag 9 (0x200L): invalidateAll
    flag mapping end*/
    private long dirtyFlags = -1;
    public MainTabProjectsBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills six view slots: 0 is the root, 1 the toolbar, 2 the button, and 3 to 5
        // the included child bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainTabProjectsBinding2(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Nine observer slots are reserved, one for each flag from 0x1 to 0x100. This is separate
        // from the six view slots used by mapBindings.
        super(bindingComponent, root, 9
            , (PairTextBinding) bindings[3]
            , (RecyclerListBaseBinding) bindings[4]
            , (ContentBinding2) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (com.solvodex.app.common.ToolbarView) bindings[1]
            );
        // Registering the children as contained bindings ties them to this binding.
        setContainedBinding(this.emptyView);
        setContainedBinding(this.listContainer);
        setContainedBinding(this.toolsBinding);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fab.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate bit (0x200) is set here, but it belongs to every mask below.
                // The children are invalidated too, so they redraw fully as well.
                dirtyFlags = 0x200L;
        }
        emptyView.invalidateAll();
        listContainer.invalidateAll();
        toolsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any of the three children still has bindings to
        // run.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        if (listContainer.hasPendingBindings()) {
            return true;
        }
        if (toolsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one handled. Any other id returns false and leaves the model
        // unchanged.
        if (2 == variableId) {
            setModel((app.projects.ProjectListScreen) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable app.projects.ProjectListScreen Model) {
        // Observer slot 8 tracks the screen itself. Setting a new screen sets 0x100, and every
        // read block below includes 0x100, so all five sub-models are reread.
        updateRegistration(8, Model);
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to the bit of the same position (slot n sets 1 << n). A change from a
        // sub-model is therefore recorded against its own target only.
        switch (localFieldId) {
            case 0 :
                return onChangeListContainer((RecyclerListBaseBinding) object, fieldId);
            case 1 :
                return onChangeFirstItem((app.projectlist.FolderHeader) object, fieldId);
            case 2 :
                return onChangeListItem((app.projectlist.ProjectItemsHolder) object, fieldId);
            case 3 :
                return onChangeEmptyItem((app.projectlist.ProjectButtons) object, fieldId);
            case 4 :
                return onChangeIconBinding((app.button.ButtonModel) object, fieldId);
            case 5 :
                return onChangeEmptyView((PairTextBinding) object, fieldId);
            case 6 :
                return onChangeToolbarViewModel((app.content.ToolbarModel) object, fieldId);
            case 7 :
                return onChangeToolsBinding((ContentBinding2) object, fieldId);
            case 8 :
                return onChangeModel((app.projects.ProjectListScreen) object, fieldId);
        }
        return false;
    }
    /**
     * Like every handler below, reacts only to fieldId 0. It records the bit and returns true, and
     * ignores other ids.
     */
    private boolean onChangeListContainer(RecyclerListBaseBinding ListContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstItem(app.projectlist.FolderHeader FirstItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListItem(app.projectlist.ProjectItemsHolder ListItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyItem(app.projectlist.ProjectButtons EmptyItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconBinding(app.button.ButtonModel IconBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyView(PairTextBinding EmptyView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModel(app.content.ToolbarModel ToolbarViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolsBinding(ContentBinding2 ToolsBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(app.projects.ProjectListScreen Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock keeps bits that arrive during this pass
        // for a later one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.projectlist.FolderHeader firstItem = null;
        app.button.ButtonModel iconBindingImage = null;
        app.projectlist.ProjectItemsHolder listItem = null;
        app.projectlist.ProjectButtons emptyItem = null;
        app.projects.ProjectListScreen Model = this.model;
        app.content.ToolbarModel toolbarViewModel = null;

        // 0x35e is the union of the five read masks. Bits 0x1, 0x20 and 0x80 belong to none of
        // them, so when only those bits are set, no getter runs and no view is set in this pass.
        if (((dirtyFlags & 0x35eL) != 0)) {
            // Example: the screen's empty-view sub-model notifies through slot 1, which sets 0x2.
            // This block and the emptyView assignment match 0x302 and run; the other four reads
            // and their targets are skipped.
            if (((dirtyFlags & 0x302L) != 0)) {
                if (Model != null) {
                    // read model.emptyView
                    firstItem = Model.getEmptyView();
                }
                // The observer is re-registered on every reread, so slot 1 always follows whatever
                // object, possibly null, the screen currently returns.
                updateRegistration(1, firstItem);
            }
            if (((dirtyFlags & 0x304L) != 0)) {
                if (Model != null) {
                    // read model.projectListContainer
                    listItem = Model.getProjectListContainer();
                }
                updateRegistration(2, listItem);
            }
            if (((dirtyFlags & 0x308L) != 0)) {
                if (Model != null) {
                    // read model.manageProjectsTools
                    emptyItem = Model.getManageProjectsTools();
                }
                updateRegistration(3, emptyItem);
            }
            if (((dirtyFlags & 0x310L) != 0)) {
                if (Model != null) {
                    // read model.addProjectButton
                    iconBindingImage = Model.getAddProjectButton();
                }
                updateRegistration(4, iconBindingImage);
            }
            // The toolbar model is read only for 0x40, a new screen, or invalidation. With a null
            // screen it stays null and is passed to the toolbar as null.
            if (((dirtyFlags & 0x340L) != 0)) {
                if (Model != null) {
                    // read model.toolbar
                    toolbarViewModel = Model.getToolbar();
                }
                updateRegistration(6, toolbarViewModel);
            }
        }
        // Each assignment uses the same mask as the read that produced its value. An unchanged
        // child keeps its previous view model.
        if ((dirtyFlags & 0x302L) != 0) {
            this.emptyView.setViewModel(firstItem);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.listContainer.setViewModel(listItem);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.toolsBinding.setViewModel(emptyItem);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            app.binding2.BindingDispatcher.bindImageState(this.fab, iconBindingImage);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.toolbar.setViewModel(toolbarViewModel);
        }
        // Runs the children's pending bindings in this same pass, so a view model they were just
        // given shows up at once.
        executeBindingsOn(emptyView);
        executeBindingsOn(listContainer);
        executeBindingsOn(toolsBinding);
    }
}
