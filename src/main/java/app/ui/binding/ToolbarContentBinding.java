/*
 * Declares the abstract binding for a layout that combines a ConstraintLayout root, a nested
 * CardItemBinding3, title and subtitle text views and a ToolbarView, all exposed as final fields
 * set once by the constructor. A DebugPanelScreen model is supplied through the abstract
 * setViewModel. getViewModel returns it from the field toolbarModel, whose name differs from the
 * accessor's.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.debug.DebugPanelScreen;

import com.solvodex.app.common.ToolbarView;

public abstract class ToolbarContentBinding extends androidx.databinding.ViewDataBinding {
    protected DebugPanelScreen toolbarModel;
    // Widget fields and locals
    public final ConstraintLayout rootLayout;
    public final CardItemBinding3 headerInclude;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ToolbarView toolbar;
    
    protected ToolbarContentBinding(Object bindingComponent, View root, int localFieldCount
    , ConstraintLayout rootLayout
    , CardItemBinding3 headerInclude
    , TextView titleText
    , TextView subtitleText
    , ToolbarView toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.headerInclude = headerInclude;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    
    }
    
    public abstract void setViewModel(DebugPanelScreen viewModel);

    
    public DebugPanelScreen getViewModel() {
    
        return toolbarModel;
    
    }
}
