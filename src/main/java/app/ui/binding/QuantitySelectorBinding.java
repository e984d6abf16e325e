/*
 * Holds the views of a quantity selector bound to a CountableQuestion: decrease, increase and
 * delete buttons, a quantity text and a price text each in its own layout, the selector view
 * itself and an info icon. A subclass maps the layout onto these final fields through the
 * protected constructor and implements setItem, which takes the model this binding shows.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.question.CountableQuestion;

import com.solvodex.app.project.AddedProductQuantitySelectorView;

abstract public class QuantitySelectorBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView decreaseButton;
    public final ImageView increaseButton;
    public final ImageView deleteButton;

    public final TextView quantityText;
    public final ConstraintLayout quantityLayout;
    public final TextView priceText;
    public final ConstraintLayout priceLayout;
    public final AddedProductQuantitySelectorView quantitySelector;
    public final ImageView infoIcon;
    /**
     * Stays null until the subclass's setItem stores a model.
     */
    protected CountableQuestion item;

    protected QuantitySelectorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView decreaseButton
        , ImageView increaseButton
        , ImageView deleteButton
        , TextView quantityText
        , ConstraintLayout quantityLayout
        , TextView priceText
        , ConstraintLayout priceLayout
        , AddedProductQuantitySelectorView quantitySelector
        , ImageView infoIcon
        ) {
        // The count passed here sets how many observable objects the subclass can register with
        // the base class.
        super(_bindingComponent, _root, _localFieldCount);
        this.decreaseButton = decreaseButton;
        this.increaseButton = increaseButton;
        this.deleteButton = deleteButton;

        this.quantityText = quantityText;
        this.quantityLayout = quantityLayout;
        this.priceText = priceText;
        this.priceLayout = priceLayout;
        this.quantitySelector = quantitySelector;
        this.infoIcon = infoIcon;
    }

    public abstract void setItem(CountableQuestion Item) ;
}
