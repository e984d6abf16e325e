/*
 * Declares the binding type for a multi-select estimator dialog. It exposes the dialog's recycler
 * view, title, container layout and scroll view, plus a slot for its screen model that subclasses
 * set through setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.picker.EstimatorMultiDialogScreen;
import app.res.LayoutIds;

public abstract class MultiEstimatorBinding extends ViewDataBinding  {

    // views
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView title;
    public final android.widget.LinearLayout container;
    public final android.widget.ScrollView scrollView;
    // variables
    protected EstimatorMultiDialogScreen mViewModel;

    protected MultiEstimatorBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView title
        , android.widget.LinearLayout container
        , android.widget.ScrollView scrollView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.title = title;
        this.container = container;
        this.scrollView = scrollView;
    }
    public static MultiEstimatorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MultiEstimatorBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes no parent and attachToRoot false, so the layout is inflated on its own. The cast
        // holds only if the layout resolves to a subclass of this type.
        return (MultiEstimatorBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.MULTI_ESTIMATOR, null, false, bindingComponent);
    }
    public abstract void setViewModel(EstimatorMultiDialogScreen ViewModel);
}
