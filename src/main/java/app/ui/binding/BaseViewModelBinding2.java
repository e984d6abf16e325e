/*
 * Base data binding with no exposed views that only keeps a PhotoItem in a protected field for
 * subclasses to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.roomdetails.photos.PhotoItem;

public abstract class BaseViewModelBinding2 extends ViewDataBinding {

    protected PhotoItem viewModel;

    protected BaseViewModelBinding2(Object _bindingComponent, View _root,
                        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
