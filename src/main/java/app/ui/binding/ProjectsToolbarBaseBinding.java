/*
 * Holds a toolbar and four nested bindings, three of type FieldBindingBase and one of type
 * TextBinding, for a screen bound to an EditClientInformationViewModel. Subclasses implement
 * setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import clientinfo.EditClientInformationViewModel;
import com.solvodex.app.common.ToolbarView;

public abstract class ProjectsToolbarBaseBinding extends ViewDataBinding {

    protected EditClientInformationViewModel viewModel;

    /**
     * The nested bindings are public final fields, fixed at construction, so callers can reach
     * their views directly.
     */
    public final FieldBindingBase includedFilters;
    public final TextBinding includedList;
    public final FieldBindingBase includedAdd;
    public final FieldBindingBase includedSummary;
    public final ToolbarView toolbar;

    protected ProjectsToolbarBaseBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount, FieldBindingBase includedFilters,
                                      TextBinding includedList,
                                      FieldBindingBase includedAdd, FieldBindingBase includedSummary,
                                      ToolbarView toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedFilters = includedFilters;
        this.includedList = includedList;
        this.includedAdd = includedAdd;
        this.includedSummary = includedSummary;
        this.toolbar = toolbar;
    }
    
    public abstract void setViewModel(EditClientInformationViewModel ViewModel);
    

}
