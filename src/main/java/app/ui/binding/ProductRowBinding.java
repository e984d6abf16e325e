/*
 * Holds the views of a product row: two icons, a divider, name, price, detail and status texts,
 * quantity label and text, a quantity selector, an action container with its icon, and a delete
 * label, along with a SwipeLayout. It also holds a protected slot for the row's view model. The
 * constructor only stores each view it receives, and binding is left to subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;

import app.product.detail.ProductRowViewModel;

public abstract class ProductRowBinding extends ViewDataBinding  {

    // views
    public final android.widget.ImageView icon;
    public final android.widget.ImageView secondaryIcon;
    public final android.view.View divider;
    public final android.widget.TextView nameText;
    public final android.widget.TextView priceText;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.widget.FrameLayout actionContainer;
    public final android.widget.ImageView actionIcon;
    public final android.widget.TextView quantityLabel;
    public final com.solvodex.app.project.AddedProductQuantitySelectorView quantitySelector;
    public final android.widget.TextView quantityText;
    public final SwipeLayout swipeLayout;
    public final android.widget.TextView detailText;
    public final android.widget.TextView statusText;
    public final android.widget.TextView deleteLabel;
    // variables
    protected ProductRowViewModel mItemViewModel;

    /**
     * Views arrive in a fixed positional order and each is assigned to the field of the same name.
     * Swapping two arguments of the same type, such as two TextViews, still compiles but wires the
     * wrong view to a field.
     */
    protected ProductRowBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView icon
        , android.widget.ImageView secondaryIcon
        , android.view.View divider
        , android.widget.TextView nameText
        , android.widget.TextView priceText
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.FrameLayout actionContainer
        , android.widget.ImageView actionIcon
        , android.widget.TextView quantityLabel
        , com.solvodex.app.project.AddedProductQuantitySelectorView quantitySelector
        , android.widget.TextView quantityText
        , SwipeLayout swipeLayout
        , android.widget.TextView detailText
        , android.widget.TextView statusText
        , android.widget.TextView deleteLabel
        ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.secondaryIcon = secondaryIcon;
        this.divider = divider;
        this.nameText = nameText;
        this.priceText = priceText;
        this.container = container;
        this.actionContainer = actionContainer;
        this.actionIcon = actionIcon;
        this.quantityLabel = quantityLabel;
        this.quantitySelector = quantitySelector;
        this.quantityText = quantityText;
        this.swipeLayout = swipeLayout;
        this.detailText = detailText;
        this.statusText = statusText;
        this.deleteLabel = deleteLabel;
    }
}
