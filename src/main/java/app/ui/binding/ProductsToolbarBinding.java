/*
 * Binds an EstimatorContract to a toolbar-with-save layout. Its previous and next ButtonModels
 * drive the text state of the cancel and save buttons, its ToolbarModel goes to the ToolbarView,
 * its ProgressModel to the progress bar, and its question list to the RecyclerView. The contract
 * arrives through setModel or through setVariable with id 2. executeBindings reads each child from
 * it, registers a listener on each child under its own slot, and binds only the views whose dirty
 * bits are set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindingAdapters;
import app.button.ButtonModel;
import app.content.ToolbarModel;
import app.progress.ProgressModel;
import app.res.ViewIds;
import app.binding2.BindingAdapters;
import com.solvodex.app.common.ToolbarView;
import estimator2.EstimatorContract;

import java.util.List;

public class ProductsToolbarBinding extends ToolbarSaveBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDES = null;
        VIEW_ID_MAP = new SparseIntArray();
        // These two views are found by view id at indices 6 and 7; they are passed to the parent
        // but not bound here.
        VIEW_ID_MAP.put(ViewIds.toolbar_save_view, 6);
        VIEW_ID_MAP.put(ViewIds.toolbar_save_container, 7);
    }

    /**
     * Slot n owns bit 1 << n: 0x1 is the previous button, 0x2 the next button, 0x4 the toolbar
     * model, 0x8 the progress model and 0x10 the contract, while 0x20 marks a full invalidation.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout root;

    public ProductsToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // Eight views are mapped: 0 root, 1 toolbar, 2 progress bar, 3 recycler view, 4 cancel
        // button, 5 save button, and 6 and 7 the id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_ID_MAP));
    }

    private ProductsToolbarBinding(DataBindingComponent bindingComponent, View root, Object... bindings) {
        super(bindingComponent, root, 5
            , (Button) bindings[4]
            , (Button) bindings[5]
            , (ConstraintLayout) bindings[7]
            , (View) bindings[6]
            , (RecyclerView) bindings[3]
            , (ProgressBar) bindings[2]
            , (ToolbarView) bindings[1]
        );
        this.cancelButton.setTag(null);
        this.saveButton.setTag(null);
        this.recyclerView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.progressBar.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Serves slot 0, which holds the previous button model; field id 0 sets 0x1.
     */
    private boolean onChangeCategoryTitle(ButtonModel categoryTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves slot 1, which holds the next button model; field id 0 sets 0x2.
     */
    private boolean onChangeProductsModel(ButtonModel productsModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgressModel(ProgressModel progressModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarModel(ToolbarModel toolbarModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarScreenModel(EstimatorContract toolbarScreenModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment clears any finer bits, and because 0x20 is in every mask below, one pass
            // rebinds every view.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EstimatorContract model = this.model;
        List questions = null;
        ButtonModel previousButton = null;
        ButtonModel nextButton = null;
        ProgressModel progressBar = null;
        ToolbarModel toolbar = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 means the previous button needs a pass when its own model (0x1), the contract
            // (0x10) or everything changed. Example: a next button notification gives 0x2, which
            // matches only 0x32 and the outer 0x3f, so only the save button is rebound.
            if ((dirtyFlags & 0x31L) != 0) {
                if (model != null) {
                    previousButton = model.getPreviousButton();
                }
                // A null model only drops the listener on the previous button model.
                updateRegistration(0, previousButton);

            }

            if ((dirtyFlags & 0x32L) != 0) {
                if (model != null) {
                    nextButton = model.getNextButton();
                }
                updateRegistration(1, nextButton);

            }

            if ((dirtyFlags & 0x34L) != 0) {
                if (model != null) {
                    toolbar = model.getToolbar();
                }
                updateRegistration(2, toolbar);

            }

            if ((dirtyFlags & 0x38L) != 0) {
                if (model != null) {
                    progressBar = model.getProgressBar();
                }
                updateRegistration(3, progressBar);

            }

            // The question list has no slot of its own, so it is re-read only when the contract
            // changes or on a full invalidation; this binding gets no notification from the list
            // itself.
            if ((dirtyFlags & 0x30L) != 0) {
                if (model != null) {
                    questions = model.getQuestions();
                }

            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            BindingDispatcher.bindTextState(this.cancelButton, previousButton);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            BindingDispatcher.bindTextState(this.saveButton, nextButton);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The question list is null when the contract is null.
            ViewBindingAdapters.submitRecyclerItems(this.recyclerView, questions);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            BindingAdapters.bindProgress(this.progressBar, progressBar);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.toolbar.setViewModel(toolbar);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCategoryTitle((ButtonModel) object, fieldId);
            case 1:
                return onChangeProductsModel((ButtonModel) object, fieldId);
            case 2:
                return onChangeToolbarModel((ToolbarModel) object, fieldId);
            case 3:
                return onChangeProgressModel((ProgressModel) object, fieldId);
            case 4:
                return onChangeToolbarScreenModel((EstimatorContract) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            // Any other id returns false, and a value of another type makes the cast throw.
            setModel((EstimatorContract) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(EstimatorContract model) {
        // Slot 4 watches the contract itself. Its whole-object change sets 0x10, and since 0x10 is
        // in all five masks, every child is re-read.
        updateRegistration(4, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
