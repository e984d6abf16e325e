package app.estimators.view

import android.view.ViewGroup
import adapter.LayoutAdapter
import app.estimator4.EstimatorState2
import app.estimator4.MeasurementModel
import app.ext.ContextHelpers
import app.res.LayoutIds
import app.ui.binding.RecyclerBinding
import androidx.databinding.ViewDataBinding

class EstimatorListAdapter :
  LayoutAdapter<EstimatorState2>(LayoutIds.estimatorListLayout) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewDataBinding> {
    // If the binding is not a RecyclerBinding, the holder is returned without nested adapters.
    return super.onCreateViewHolder(parent, viewType).apply {
      (binding as? RecyclerBinding)?.apply {
        // Every created holder gets its own adapter instance. prepare runs on the list's context,
        // when present, before each submitted list.
        bottomList.adapter = object : LayoutAdapter<MeasurementModel>(LayoutIds.estimatorItemLayout) {

          override fun submitList(list: List<MeasurementModel>) {
            bottomList.context?.let(ContextHelpers::prepare)
            super.submitList(list)
          }
        }
        topList.adapter = LayoutAdapter<Any>(LayoutIds.topListLayout)
      }
    }
  }
}
