/*
 * Binds a ProjectPhotosScreen model to a toolbar view, a floating action button and a recycler
 * view using dirty bits. Notifications set bits, and executeBindings takes and clears them under
 * the lock, then updates only the views whose inputs changed. The toolbar model and the add-photo
 * button model are observed as local fields 0 and 1, and the screen model as field 2. The item
 * list has no listener and is read again only when the screen model changes or on a full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.TextBindingAdapters;
import app.binding2.VisibilityBindingAdapters;
import app.button.ButtonModel;
import app.content.ToolbarModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solvodex.app.common.ToolbarView;

import java.util.List;

import project.photos.ProjectPhotosScreen;

public class FabListBinding extends FabListBaseBinding {
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 1 is the toolbar model, 2 the add-photo button model, 4 the screen model and 8 the
     * full refresh that invalidateAll sets.
     */
    private long dirtyFlags = -1L;

    public FabListBinding(DataBindingComponent bindingComponent,
                          View root) {
        // mapBindings fills 4 slots: the root layout at 0, then the toolbar, the recycler view and
        // the button at 1 to 3. The base class is told about 3 local fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private FabListBinding(DataBindingComponent bindingComponent,
                           View root, Object[] bindings) {
        super(bindingComponent, root, 3,
                (FloatingActionButton) bindings[3],
                (RecyclerView) bindings[2],
                (ToolbarView) bindings[1]);
        this.addButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Taking and clearing the flags in one locked step keeps any bit set during the update
            // for the following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        List listItemsList = null;
        ToolbarModel toolbarValue = null;
        ButtonModel addPhotoButton = null;
        ProjectPhotosScreen viewModelValue = this.viewModel;
        // 15 covers all four bits, and each inner mask adds one source bit to 4 and 8. For
        // example, a toolbar notification leaves 1, which matches 13 only, so just the toolbar is
        // re-read and rebound.
        if ((dirtyFlags & 15L) != 0L) {
            if ((dirtyFlags & 13L) != 0L) {
                if (viewModelValue != null) {
                    toolbarValue = viewModelValue.getToolbar();
                }
                // Moves listener 0 to the current toolbar model, or to null when the screen model
                // is null, so its later changes arrive in onFieldChange as id 0.
                this.updateRegistration(0, toolbarValue);
            }

            if ((dirtyFlags & 14L) != 0L) {
                if (viewModelValue != null) {
                    addPhotoButton = viewModelValue.getAddPhotoButton();
                }
                this.updateRegistration(1, addPhotoButton);
            }

            if ((dirtyFlags & 12L) != 0L) {
                if (viewModelValue != null) {
                    // The list gets no updateRegistration call, so changes within it set no bit
                    // here. It is resubmitted only under mask 12, that is, on a screen model
                    // change or a full refresh.
                    listItemsList = viewModelValue.getItems();
                }
            }
        }

        if ((dirtyFlags & 14L) != 0L) {
            TextBindingAdapters.bindButtonModel(this.addButton, addPhotoButton);
        }

        if ((dirtyFlags & 12L) != 0L) {
            VisibilityBindingAdapters.submitRecyclerItems(this.recyclerView, listItemsList);
        }

        if ((dirtyFlags & 13L) != 0L) {
            this.toolbar.setViewModel(toolbarValue);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 appears in every mask of executeBindings, so this one bit forces a complete
            // rebind.
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids follow the registrations: 0 is the toolbar model, 1 the button model and 2 the
        // screen model. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return this.onChangeToolbarState((ToolbarModel) object, fieldId);
            case 1:
                return this.onChangeButtonState((ButtonModel) object, fieldId);
            case 2:
                return this.onChangeListModel((ProjectPhotosScreen) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbarState(ToolbarModel toolbarState, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the toolbar dirty; notifications naming a
        // single property are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeButtonState(ButtonModel addPhotoButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeListModel(ProjectPhotosScreen listModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(ProjectPhotosScreen viewModel) {
        // The screen model is registered as local field 2 and announced as variable 2, the id
        // setVariable accepts. Bit 4 then makes all three views re-read.
        this.updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            this.setViewModel((ProjectPhotosScreen) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

}
