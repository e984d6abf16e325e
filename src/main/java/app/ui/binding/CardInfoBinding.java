/*
 * Abstract data-binding base for a product card layout. The constructor passes the binding
 * component, root view and local field count to ViewDataBinding and keeps the eight child views as
 * public final fields, so callers reach them directly. Binding a ProductSummary is left to a
 * subclass through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.obrorix.ProductSummary;

/**
 * Instance of the abstract class is not of the exact same type as binding object
 */
public abstract class CardInfoBinding extends ViewDataBinding {

    /**
     * Holds the bound ProductSummary. Nothing in this class writes it, so it stays null until a
     * subclass assigns it.
     */
    protected ProductSummary mViewModel;
    protected CardInfoBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, CardView cardView, TextView valueView, TextView labelView, TextView priceView, TextView noteView, ImageView iconView, TextView actionView) {
            super(bindingComponent, root, localFieldCount);
            this.titleView = titleView;
            this.cardView = cardView;
            this.valueView = valueView;
            this.labelView = labelView;
            this.priceView = priceView;
            this.noteView = noteView;
            this.iconView = iconView;
            this.actionView = actionView;
        }
        public final TextView titleView;
        public final CardView cardView;
        public final TextView valueView;
        public final TextView labelView;
        public final TextView priceView;
        public final TextView noteView;
        public final ImageView iconView;
        public final TextView actionView;

    public abstract void setViewModel( ProductSummary ViewModel);
}
