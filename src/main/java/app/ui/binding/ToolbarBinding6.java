/*
 * Abstract base for a layout that pairs a ToolbarView with a nested RotationPlanBinding for its
 * app bar content, both public final fields. It holds a PlanEditorView variable in mToolbarModel,
 * and subclasses implement setToolbarModel to store it and rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solvodex.app.common.ToolbarView;

import floorplan.edit.PlanEditorView;

public abstract class ToolbarBinding6 extends ViewDataBinding {

    public final RotationPlanBinding appBarContent;
    public final ToolbarView toolbar;

    protected PlanEditorView mToolbarModel;

    protected ToolbarBinding6(Object _bindingComponent, View _root, int _localFieldCount
        , RotationPlanBinding appBarContent
        , ToolbarView toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarContent = appBarContent;
        this.toolbar = toolbar;
    }

    public abstract void setToolbarModel(PlanEditorView ToolbarModel);


}
