/*
 * Abstract binding for a layout with two text labels and a bindable Header model. The constructor
 * hands the root and local field count to ViewDataBinding and stores both labels in the order
 * given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.product.detail.Header;

public abstract class DualLabelBinding extends ViewDataBinding {

    @Bindable
    protected Header model;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    protected DualLabelBinding(Object bindingComponent, View root, int localFieldCount
        , TextView firstLabel
        , TextView secondLabel
        ) {
        super(bindingComponent, root, localFieldCount);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

}
