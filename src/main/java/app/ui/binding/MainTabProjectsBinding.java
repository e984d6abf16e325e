/*
 * Binds the projects tab to a FolderPresenter: a toolbar, a title and content area driven by the
 * empty-folder button, a floating camera button, a subtitle driven by the product list button, and
 * four included bindings. setMainModel stores the presenter and marks bit 0x1000, and
 * executeBindings then reads only the presenter properties whose bits are set. Each property read
 * is registered as an observable in its own slot and handed to a view or an included binding.
 * onFieldChange converts a change in any slot into its bit, and every write to dirtyFlags happens
 * under the object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingAdapters;
import app.binding2.BindingDispatcher;
import app.binding2.VisibilityBindingAdapters;
import app.button.ButtonModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solvodex.app.common.ToolbarView;
import app.form.ImageLabelActionItem;
import app.projectlist.FolderHeader;
import app.projectlist.FolderPresenter;
import app.projectlist.ProjectButtons;
import app.projectlist.ProjectItemsHolder;
import app.res.AppResourceIds;
import app.res.ColorRes;
import app.property.ImageResource;
import app.text2.TextItem;
import app.content.ToolbarModel;

public class MainTabProjectsBinding extends MainBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        // The root (index 0) includes the list container, the filters empty view and the manage
        // tools at binding indexes 8, 9 and 10.
        includedLayouts.setIncludes(0, new String[] {"main_tab_projects_list_container", "main_tab_projects_filters_empty_view", "main_tab_projects_manage_projects_tools"}, new int[] {8, 9, 10}, new int[] {AppResourceIds.main_tab_projects_list_container, AppResourceIds.main_tab_projects_filters_empty_view, AppResourceIds.main_tab_projects_manage_projects_tools});
        // The scroll view (index 2) includes the empty view at binding index 7.
        includedLayouts.setIncludes(2, new String[] {"main_tab_projects_empty_view"}, new int[] {7}, new int[] {AppResourceIds.main_tab_projects_empty_view});
        // Being null means no view is found by id alone.
        viewsWithIds = null;
    }
    
    
    private final ConstraintLayout root;
    private final NestedScrollView scrollView;
    
    
    /**
     * Bits 0x1 to 0x1000 follow slots 0 to 12: 0x1 toolbar, 0x2 empty-folder button, 0x8 camera
     * button, 0x40 header, 0x80 product list button, 0x100 tap handler, 0x400 status item, 0x800
     * router, 0x1000 presenter. 0x2000 is the full-rebind bit set by invalidateAll.
     */
    private long dirtyFlags = -1;
    
    public MainTabProjectsBinding(DataBindingComponent bindingComponent, View container) {
        // Eleven entries, indexes 0 to 10, matching the casts in the private constructor.
        this(bindingComponent, container, ViewDataBinding.mapBindings(bindingComponent, container, 11, includedLayouts, viewsWithIds));
    }
    
    private MainTabProjectsBinding(DataBindingComponent bindingComponent, View container,
            Object[] bindings) {
        // Thirteen observable slots, ids 0 to 12. Entries 0 and 2 are kept here as root and
        // scrollView rather than passed up.
        super(bindingComponent, container, 13, (PairTextBinding) bindings[7], (TwoLabelBinding) bindings[9]
            , (RecyclerListBaseBinding) bindings[8], (ContentBinding2) bindings[10], (FloatingActionButton) bindings[6]
            , (TextView) bindings[4], (TextView) bindings[5], (ConstraintLayout) bindings[3]
            , (ToolbarView) bindings[1]);

        // Registering the four included bindings makes them part of this binding's rebind cycle;
        // hasPendingBindings, executeBindings and invalidateAll each visit them.
        this.setContainedBinding(this.navBar);

        this.setContainedBinding(this.drawer);

        this.setContainedBinding(this.pager);

        this.setContainedBinding(this.tabs);

        this.root = (ConstraintLayout) bindings[0];
        // Clearing each tag removes the marker mapBindings used to find that view.
        this.root.setTag(null);

        this.scrollView = (NestedScrollView) bindings[2];
        this.scrollView.setTag(null);

        this.fab.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.contentLayout.setTag(null);
        this.toolbar.setTag(null);

        this.setRootTag(container);
        // Schedules the first full bind.
        this.invalidateAll();

    }
    
    
    /**
     * Slot 0 holds the presenter's toolbar model; a change rebinds only the toolbar through mask
     * 0x3001.
     */
    private boolean onChangeToolbarViewModel(ToolbarModel viewModel,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProjectsViewModel(PairTextBinding viewModel,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFilterViewModel(TwoLabelBinding viewModel,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeListViewModel(RecyclerListBaseBinding viewModel,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmptyViewModel(ContentBinding2 viewModel,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12 observes the presenter itself. Bit 0x1000 is part of every property mask, so a
     * change to it re-reads all properties.
     */
    private boolean onChangeMainViewModel(FolderPresenter viewModel,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleViewModel(ButtonModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolsViewModel(FolderHeader viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSummaryViewModel(ProjectButtons viewModel,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRecyclerViewModel(ProjectItemsHolder viewModel,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 observes the empty-folder button; bit 0x2 refreshes both titleText and the hidden
     * state of contentLayout.
     */
    private boolean onChangeNameViewModel(TextItem viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAddViewModel(ButtonModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUnitViewModel(ImageLabelActionItem viewModel,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void setMainModel(FolderPresenter MainModel) {
        this.updateRegistration(12, MainModel);

        this.model = MainModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1000L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags first, then each included binding; any pending work returns true.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.navBar.hasPendingBindings()) {
            return true;
        }
        if (this.pager.hasPendingBindings()) {
            return true;
        }
        if (this.drawer.hasPendingBindings()) {
            return true;
        }
        if (this.tabs.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags under the lock, so changes made during binding set
        // new bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        
        ToolbarModel toolbarViewModel = null;
        FolderHeader toolsViewModel = null;
        ButtonModel camera = null;
        FolderPresenter mainViewModel = this.model;
        TextItem emptyViewModelName = null;
        ProjectItemsHolder recyclerViewModel = null;
        ImageResource addViewModelStyle = null;
        ButtonModel addViewModel = null;
        ProjectButtons summaryViewModel = null;
        ImageLabelActionItem unitViewModel = null;
        boolean emptyViewModeListBoolMHiddenBooleanTrue = false;

        // 0x3dcb is the union of every bit that leads to a presenter read, and each inner mask is
        // its own bit plus 0x1000 and 0x2000. Example: if only the camera button changed, the
        // flags are 0x8, so only the 0x3008 block re-reads getCameraButton and only fab is
        // rebound.
        if ((dirtyFlags & 0x3dcbL) != 0) {

            if ((dirtyFlags & 0x3001L) != 0) {

                if (mainViewModel != null) {
                    // read MainViewModel.toolbar
                    toolbarViewModel = mainViewModel.getToolbar();
                }
                // Re-registering moves slot 0 to the current toolbar object, or clears it when the
                // value read is null.
                this.updateRegistration(0, toolbarViewModel);

            }
            if ((dirtyFlags & 0x3002L) != 0) {

                if (mainViewModel != null) {
                    // read MainViewModel.emptyFolderButton
                    emptyViewModelName = mainViewModel.getEmptyFolderButton();
                }
                this.updateRegistration(1, emptyViewModelName);


                // safeUnbox turns a null hidden value into false, and a null button leaves the
                // flag false, so in both cases contentLayout is passed false.
                if (emptyViewModelName != null) {
                    // read MainViewModel.emptyFolderButton.hidden
                    Boolean emptyViewModeListBoolMHidden = emptyViewModelName.isHidden();
                    // read (MainViewModel.emptyFolderButton.hidden) ? (true) : (false)
                    emptyViewModeListBoolMHiddenBooleanTrue = safeUnbox(emptyViewModeListBoolMHidden);
                }
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                if (mainViewModel != null) {
                    // read MainViewModel.cameraButton
                    camera = mainViewModel.getCameraButton();
                }
                this.updateRegistration(3, camera);

            }
            if ((dirtyFlags & 0x3040L) != 0) {

                if (mainViewModel != null) {
                    // read MainViewModel.header
                    toolsViewModel = mainViewModel.getHeader();
                }
                this.updateRegistration(6, toolsViewModel);

            }
            if ((dirtyFlags & 0x3080L) != 0) {

                if (mainViewModel != null) {
                    // read MainViewModel.productListButton
                    addViewModel = mainViewModel.getProductListButton();
                }
                this.updateRegistration(7, addViewModel);


                // The style is read only from a non-null button; otherwise null is passed to
                // bindDrawableAll.
                if (addViewModel != null) {
                    // read MainViewModel.productListButton.style
                    addViewModelStyle = addViewModel.getStyle();
                }
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                if (mainViewModel != null) {
                    // read MainViewModel.tapHandler
                    summaryViewModel = mainViewModel.getTapHandler();
                }
                this.updateRegistration(8, summaryViewModel);

            }
            if ((dirtyFlags & 0x3400L) != 0) {

                if (mainViewModel != null) {
                    // read MainViewModel.statusItem
                    unitViewModel = mainViewModel.getStatusItem();
                }
                this.updateRegistration(10, unitViewModel);

            }
            if ((dirtyFlags & 0x3800L) != 0) {

                if (mainViewModel != null) {
                    // read MainViewModel.router
                    recyclerViewModel = mainViewModel.getRouter();
                }
                this.updateRegistration(11, recyclerViewModel);

            }

        }

        // Included bindings get their models through setters here, and their pending bindings run
        // at the end of this method.
        if ((dirtyFlags & 0x3040L) != 0) {

            this.navBar.setViewModel(toolsViewModel);

        }
        if ((dirtyFlags & 0x3400L) != 0) {

            this.drawer.setItem(unitViewModel);

        }
        if ((dirtyFlags & 0x3800L) != 0) {

            this.pager.setViewModel(recyclerViewModel);

        }
        if ((dirtyFlags & 0x3100L) != 0) {

            this.tabs.setViewModel(summaryViewModel);

        }
        if ((dirtyFlags & 0x3008L) != 0) {

            BindingDispatcher.bindImageState(this.fab, camera);

        }
        // titleText and contentLayout both depend on the empty-folder button, so they share bit
        // 0x2.
        if ((dirtyFlags & 0x3002L) != 0) {

            BindingDispatcher.bindTextModel(this.titleText, emptyViewModelName);
            BindingAdapters.bindHidden(this.contentLayout, emptyViewModeListBoolMHiddenBooleanTrue);

        }
        if ((dirtyFlags & 0x3080L) != 0) {

            BindingAdapters.bindDrawableAll(this.subtitleText, addViewModelStyle);
            BindingDispatcher.bindTextState(this.subtitleText, addViewModel);

        }
        // These subtitle colors come from resources, not the presenter, so only a full rebind
        // (0x2000) applies them.
        if ((dirtyFlags & 0x2000L) != 0) {

            VisibilityBindingAdapters.tintTextCol(this.subtitleText, getColorFromResource(this.subtitleText, ColorRes.button_text));
            VisibilityBindingAdapters.bindColorResource(this.subtitleText, 12);

        }
        if ((dirtyFlags & 0x3001L) != 0) {

            this.toolbar.setViewModel(toolbarViewModel);

        }
        // Flushes the included bindings in the same pass so they show the models set above.
        ViewDataBinding.executeBindingsOn(this.navBar);
        ViewDataBinding.executeBindingsOn(this.pager);
        ViewDataBinding.executeBindingsOn(this.drawer);
        ViewDataBinding.executeBindingsOn(this.tabs);
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the flags with the full-rebind bit instead of adding to them; every
                // mask includes that bit, so the next pass rebinds everything.
                this.dirtyFlags = 0x2000L;
        }
        this.navBar.invalidateAll();
        this.pager.invalidateAll();
        this.drawer.invalidateAll();
        this.tabs.invalidateAll();
        this.requestRebind();
    }
        
    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
            int fieldId) {
        // Routes each slot id to the handler for the type registered there; true makes the base
        // class schedule a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeToolbarViewModel((ToolbarModel) object, fieldId);
            case 1:
                return onChangeNameViewModel((TextItem) object, fieldId);
            case 2:
                return onChangeListViewModel((RecyclerListBaseBinding) object, fieldId);
            case 3:
                return onChangeTitleViewModel((ButtonModel) object, fieldId);
            case 4:
                return onChangeProjectsViewModel((PairTextBinding) object, fieldId);
            case 5:
                return onChangeFilterViewModel((TwoLabelBinding) object, fieldId);
            case 6:
                return onChangeToolsViewModel((FolderHeader) object, fieldId);
            case 7:
                return onChangeAddViewModel((ButtonModel) object, fieldId);
            case 8:
                return onChangeSummaryViewModel((ProjectButtons) object, fieldId);
            case 9:
                return onChangeEmptyViewModel((ContentBinding2) object, fieldId);
            case 10:
                return onChangeUnitViewModel((ImageLabelActionItem) object, fieldId);
            case 11:
                return onChangeRecyclerViewModel((ProjectItemsHolder) object, fieldId);
            case 12:
                return onChangeMainViewModel((FolderPresenter) object, fieldId);
        }
        return false;
    }
    


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setMainModel((FolderPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
