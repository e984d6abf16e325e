/*
 * Abstract data-binding base exposing a RecyclerView and a ToolbarView, with a
 * PhotoGalleryContract view model that subclasses set through setViewModel and callers read back
 * through getViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.photogallery.PhotoGalleryContract;
import com.solvodex.app.common.ToolbarView;

public abstract class ListToolbarBaseBinding extends ViewDataBinding {


    protected PhotoGalleryContract viewModel;
    protected ListToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView list
        , ToolbarView toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.toolbar = toolbar;
    }
    public final RecyclerView list;
    public final ToolbarView toolbar;
    public abstract void setViewModel(PhotoGalleryContract viewModel);

    public PhotoGalleryContract getViewModel() {
        // Returns whatever a subclass last stored; this base class never assigns the field.
        return viewModel;
    }
}
