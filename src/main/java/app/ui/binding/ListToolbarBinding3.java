/*
 * Abstract base for a binding with a container, a RecyclerView and a toolbar. Its
 * ProjectDimensionsContract model is set through the abstract setListModel and read back with
 * getListModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvodex.app.common.ToolbarView;

import lorvetra.ProjectDimensionsContract;

public abstract class ListToolbarBinding3 extends ViewDataBinding {

    public final FrameLayout container;
    public final RecyclerView recyclerView;
    public final ToolbarView toolbar;
    /** Shadow for *listModel*/
    protected ProjectDimensionsContract listModel;

    protected ListToolbarBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , RecyclerView recyclerView
        , ToolbarView toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setListModel(ProjectDimensionsContract listModel);


    /**
     * Returns the protected field as last stored; like any Java field, it is null until a subclass
     * assigns it.
     */
    public ProjectDimensionsContract getListModel() {

        return listModel;

    }
}
