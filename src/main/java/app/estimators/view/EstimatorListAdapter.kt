/*
 * Sets up view holders for a layout-bound adapter of EstimatorState2 items. When a created
 * holder's binding is a RecyclerBinding, both of its nested lists get fresh adapters: the bottom
 * one for MeasurementModel rows and the top one for ViewModelHolder rows. Any other binding leaves
 * the holder as the base class built it.
 */
package app.estimators.view

import android.content.Context
import android.view.ViewGroup
import adapter.LayoutAdapter
import app.estimator4.EstimatorState2
import app.estimator4.MeasurementModel
import app.property.ViewModelHolder
import app.ui.showKeyboard
import app.res.LayoutIds
import app.ui.binding.RecyclerBinding
import androidx.databinding.ViewDataBinding

class EstimatorListAdapter :
  LayoutAdapter<EstimatorState2>(LayoutIds.estimatorListLayout) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
    return super.onCreateViewHolder(parent, viewType).apply {
      (binding as? RecyclerBinding)?.apply {
        // A new bottom adapter is made for each created holder. Nested adapters are not shared
        // between rows.
        bottomList.adapter = object : LayoutAdapter<MeasurementModel>(LayoutIds.estimatorItemLayout) {

          override fun submitList(list: List<MeasurementModel>) {
            // Before the base adapter takes each new list, showKeyboard is called on the nested
            // list's context. It is skipped when that context is null.
            bottomList.context?.let(Context::showKeyboard)
            super.submitList(list)
          }
        }
        topList.adapter = LayoutAdapter<ViewModelHolder>(LayoutIds.topListLayout)
      }
    }
  }
}
