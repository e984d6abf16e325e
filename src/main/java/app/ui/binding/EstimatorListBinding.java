/*
 * Abstract base for bindings of the estimator_list layout. It holds the quantity cell binding, the
 * divider and the recycler found at construction, plus the ChoiceModel that subclasses bind. The
 * static inflate helpers create the binding for that layout and cast it to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import choice.ChoiceModel;
import app.res.AppResourceIds;

public abstract class EstimatorListBinding extends ViewDataBinding {
    public final QuantitySelectorBinding quantityCell;
    public final View divider;
    public final RecyclerView recycler;
    protected ChoiceModel estimator;

    protected EstimatorListBinding(
            Object _bindingComponent, View _root, int _localFieldCount, 
            QuantitySelectorBinding quantityCell, 
            View divider, 
            RecyclerView recycler
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.quantityCell = quantityCell;
        this.divider = divider;
        this.recycler = recycler;
    }

    public static EstimatorListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set for the process.
        return inflateWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EstimatorListBinding inflateWith(
            LayoutInflater inflater, 
            ViewGroup root, 
            boolean attachToRoot, 
            Object initialBindings
    ) {
        // The cast throws if the layout resolves to a binding class outside this hierarchy.
        return (EstimatorListBinding)ViewDataBinding.inflateInternal(inflater, AppResourceIds.estimator_list, root, attachToRoot, initialBindings);
    }

} // end class
