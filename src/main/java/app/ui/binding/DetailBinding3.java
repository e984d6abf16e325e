/*
 * Abstract base for a layout binding whose only state is a protected content field holding a
 * PhotoItem, for subclasses to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.roomdetails.photos.PhotoItem;

public abstract class DetailBinding3 extends ViewDataBinding {

    /** Shadow for *content*/
    protected PhotoItem content;

    protected DetailBinding3(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
