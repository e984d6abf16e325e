/*
 * Abstract data-binding holder for a cart item detail row: thirteen views, among them text lines,
 * side and badge images, a rounded photo, a container and two plain separator views, all described
 * by one CartItem view model. Subclasses pass the mapped views to the constructor and keep the
 * model in the protected field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvodex.app.common.RoundedCornerImageView;

import cart.CartItem;

public abstract class ItemDetailBinding extends androidx.databinding.ViewDataBinding {

    public final TextView caption;
    public final ConstraintLayout container;
    public final TextView detailText;
    public final View divider;
    public final TextView extraText;
    public final ImageView badgeImage;
    public final ImageView leftImage;
    public final TextView labelText;
    public final TextView nameText;
    public final RoundedCornerImageView photo;
    public final ImageView rightImage;
    public final View separator;
    public final TextView valueText;
    /**
     * No setter exists at this level, so subclasses decide how the model is assigned.
     */
    protected CartItem viewModel;

    /**
     * Argument order follows the layout, not the field declarations; a subclass that swaps two
     * same-typed arguments, such as two TextViews, still compiles but binds to the wrong view.
     */
    protected ItemDetailBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView leftImage
        , ImageView rightImage
        , View separator
        , TextView nameText
        , TextView valueText
        , ConstraintLayout container
        , RoundedCornerImageView photo
        , ImageView badgeImage
        , TextView labelText
        , TextView detailText
        , TextView extraText
        , TextView caption
        , View divider
        ) {
        super(bindingComponent, root, localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.separator = separator;
        this.nameText = nameText;
        this.valueText = valueText;
        this.container = container;
        this.photo = photo;
        this.badgeImage = badgeImage;
        this.labelText = labelText;
        this.detailText = detailText;
        this.extraText = extraText;
        this.caption = caption;
        this.divider = divider;
    }


}
