/*
 * Holds the five views of a product row and the ProductItemModel last bound to them, for a
 * subclass that maps a layout onto these fields and fills them from the model. The view fields are
 * final and set once by the protected constructor, and item stays null until the subclass stores a
 * model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvodex.app.common.RoundedCornerImageView;

import productsearch.ProductItemModel;

abstract public class ProductItemBinding2 extends androidx.databinding.ViewDataBinding {

    public final TextView titleView;
    public final RoundedCornerImageView imageView;
    public final TextView subtitleView;

    public final ImageView iconView;
    public final TextView priceView;
    protected ProductItemModel item;

    protected ProductItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , RoundedCornerImageView imageView
        , TextView subtitleView
        , ImageView iconView
        , TextView priceView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;

        this.iconView = iconView;
        this.priceView = priceView;
    }
}
