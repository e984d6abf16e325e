/*
 * Holds the title and subtitle text views of a header bound to a FolderHeader; subclasses
 * implement setViewModel, and the constructor only stores the views and passes the observable slot
 * count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.projectlist.FolderHeader;

public abstract class PairTextBinding extends ViewDataBinding {


    // variables
    protected FolderHeader viewModel;
    public final TextView titleView;
    public final TextView subtitleView;



    protected PairTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public abstract void setViewModel(FolderHeader ViewModel);

}
