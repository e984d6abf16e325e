/*
 * Abstract base for a layout whose one shared view is an image, exposed as a public final field,
 * and which keeps a ProductItem variable in mItem for subclasses to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.products2.ProductItem;

public abstract class ImageItemBinding3 extends ViewDataBinding {

    public final ImageView image;

    protected ProductItem mItem;

    protected ImageItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

}
