/*
 * Holds a RecyclerView and two nested bindings, a header and an empty view, for a layout tied to
 * an EstimatorItemView model. It declares no setter, so the viewModel field is assigned only by
 * subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.estimator4.EstimatorItemView;

public abstract class ProjectListBaseBinding extends ViewDataBinding {

    protected EstimatorItemView viewModel;

    public final RecyclerView recyclerView;
    public final TwoLabelImageBinding headerView;
    public final DimensionSummaryBaseBinding emptyView;

    protected ProjectListBaseBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView recyclerView,
            TwoLabelImageBinding headerView, DimensionSummaryBaseBinding emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.headerView = headerView;
        this.emptyView = emptyView;
    }

}
