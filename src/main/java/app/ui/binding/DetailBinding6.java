/*
 * Abstract base for a layout in which two text views sit inside a ConstraintLayout container, and
 * which keeps the Summary variable in mDetail. Subclasses implement setDetail to store the Summary
 * and refresh the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.product.detail.Summary;

public abstract class DetailBinding6 extends ViewDataBinding {

    public final TextView primaryText;
    public final TextView secondaryText;

    protected Summary mDetail;

    protected DetailBinding6(Object _bindingComponent, View _root, int _localFieldCount
        , TextView primaryText
        , TextView secondaryText
        , ConstraintLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.container = container;
    }

    public abstract void setDetail(Summary Detail);


    public final ConstraintLayout container;

}
