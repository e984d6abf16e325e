/*
 * Binds a single title TextView to the title of a SectionModel. setTitleItemModel registers the
 * model in slot 0 and marks it dirty. executeBindings then reads getTitle, registers that TextItem
 * in slot 1 and passes it to bindTextModel. Changes to either observed object come back through
 * onFieldChange as a dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingDispatcher;
import app.productdetails2.SectionModel;
import app.text2.TextItem;

public class ProjectTitleBinding extends TitleBinding2 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = null;
    }

    private final ConstraintLayout rootView;
    /**
     * Bits: 0x1 model, 0x2 title text, 0x4 full rebind. The constructor's invalidateAll replaces
     * the initial all-ones value with 0x4.
     */
    private long dirtyFlags = -1;

    public ProjectTitleBinding(DataBindingComponent bindingComponent, View container) {
        // Two mapped entries, the root at index 0 and the title view at index 1, with no includes
        // and no id-only views.
        this(bindingComponent, container, ViewDataBinding.mapBindings(bindingComponent, container, 2, includedLayouts, viewsWithIds));
    }

    private ProjectTitleBinding(DataBindingComponent bindingComponent, View container,
            Object[] bindings) {
        super(bindingComponent, container, 2, (TextView) bindings[1]);

        this.titleView.setTag(null);

        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);

        this.setRootTag(container);
        this.invalidateAll();

    }
    
    
    /**
     * Only fieldId 0 sets bit 0x1; any other id returns false.
     */
    private boolean onChangeTitleViewModel(SectionModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextViewModel(TextItem viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void setTitleItemModel(SectionModel TitleItemModel) {
        // Registering in slot 0 lets changes to the model reach onFieldChange;
        // notifyPropertyChanged(2) matches the id that setVariable accepts.
        this.updateRegistration(0, TitleItemModel);

        this.model = TitleItemModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings, so only this binding's flags matter.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        
        SectionModel titleViewModel = this.model;
        TextItem textViewModel = null;

        // Mask 0x7 covers all three bits, so any change re-reads the title. For example, a change
        // to the title text alone (0x2) re-reads getTitle and rebinds titleView. A null model
        // leaves the text null, and that null is still passed to bindTextModel.
        if ((dirtyFlags & 0x7L) != 0) {

            if (titleViewModel != null) {
                // read TitleItemModel.title
                textViewModel = titleViewModel.getTitle();
            }
            // Moves slot 1 to the current title object so edits to it set bit 0x2.
            this.updateRegistration(1, textViewModel);
        }

        if ((dirtyFlags & 0x7L) != 0) {

            BindingDispatcher.bindTextModel(this.titleView, textViewModel);

        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the flags with 0x4 so the next pass rebinds everything.
                this.dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }
        
    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
            int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleViewModel((SectionModel) object, fieldId);
            case 1:
                return onChangeTextViewModel((TextItem) object, fieldId);
        }
        return false;
    }
    


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Handles only id 2, cast to SectionModel; any other id returns false.
        boolean variableSet = true;
        if (2 == variableId) {
            setTitleItemModel((SectionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
