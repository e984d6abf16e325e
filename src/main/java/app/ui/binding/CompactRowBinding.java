/*
 * Holds the root ConstraintLayout and title TextView of a row bound to a PropertyItem; the
 * constructor only stores the views its subclass passes in and forwards the observable slot count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.cell.PropertyItem;

public abstract class CompactRowBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final TextView titleView;

    // variables
    protected PropertyItem viewModel;


    protected CompactRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

}
