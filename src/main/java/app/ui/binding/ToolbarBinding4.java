/*
 * Declares a layout with a title text and a toolbar view, bound to a content view model.
 * Subclasses set the model through setToolbarModel, and callers can read it back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvodex.app.common.ToolbarView;

import app.content2.ContentViewModel;

public abstract class ToolbarBinding4 extends ViewDataBinding {

    public final TextView titleView;

    public final ToolbarView toolbar;

    protected ContentViewModel mToolbarModel;

    protected ToolbarBinding4(Object bindingComponent, View root, int localFieldCount
        , TextView titleView
        , ToolbarView toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    public abstract void setToolbarModel(ContentViewModel toolbarModel);

    /**
     * Returns whatever the subclass last stored, which is null until a model is stored.
     */
    public ContentViewModel getToolbarModel() {
        return mToolbarModel;
    }
}
