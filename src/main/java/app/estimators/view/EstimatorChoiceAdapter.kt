package app.estimators.view

import adapter.LayoutAdapter
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.question.CountableQuestion
import app.res.LayoutIds
import com.solvodex.app.databinding.EstimatorChoiceQuantityCellBinding
import com.solvodex.app.project.AddedProductQuantitySelectorView

class EstimatorChoiceAdapter : LayoutAdapter<CountableQuestion>(LayoutIds.estimatorChoiceQuantityCell) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ViewDataBinding> {
        val viewHolder = super.onCreateViewHolder(parent, viewType)

        // The cast holds because every row inflates the estimatorChoiceQuantityCell layout.
        val binding = viewHolder.binding as EstimatorChoiceQuantityCellBinding

        // Set once per holder. The item is looked up at click time so the listener follows
        // rebinding.
        binding.countContainer.setOnClickListener {
            if (viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val item = getItem(viewHolder.bindingAdapterPosition)

                // Only a selected question can have its count changed.
                if (item.isSelected) {
                    binding.quantitySelector.showFrom(binding.countContainer)
                }
            }
        }

        binding.quantitySelector.setOnQuantitySelectedListener(
            object : AddedProductQuantitySelectorView.QuantityListener {
                override fun onQuantitySelected(quantity: Int) {
                    // Selections arriving after the row lost its item are dropped.
                    if (viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        getItem(viewHolder.bindingAdapterPosition)
                            .count = quantity
                    }
                }
            })

        return viewHolder
    }

    /**
     * A recycled row must not reattach with a picker still open from its previous item.
     */
    override fun onViewAttachedToWindow(holder: BindingViewHolder<out ViewDataBinding>) {
        super.onViewAttachedToWindow(holder)

        holder.binding.let {
            (it as EstimatorChoiceQuantityCellBinding)
                .quantitySelector
                .visibility = View.GONE
        }
    }
}
