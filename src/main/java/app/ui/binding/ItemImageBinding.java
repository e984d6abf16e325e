/*
 * Abstract base that exposes the image view and holds a ChoiceItem. ItemCardBinding extends it,
 * sets item in setItem and binds the image to the item's icon.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import brarorex.ChoiceItem;

public abstract class ItemImageBinding extends ViewDataBinding {

    public final ImageView image;

    protected ChoiceItem item;

    protected ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
}
