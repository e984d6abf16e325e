/*
 * Shows CountableQuestion rows whose count is chosen in a quantity selector. onCreateViewHolder
 * wires both listeners once per holder. They look up the item by the holder's
 * bindingAdapterPosition when the event fires, so a recycled holder acts on whatever row it shows
 * now. A tap opens the selector only for a selected item, a pick writes the count back, and
 * reattaching a holder hides the selector again.
 */
package app.estimators.view

import adapter.LayoutAdapter
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.question.CountableQuestion
import app.res.LayoutIds
import app.ui.binding.QuantitySelectorBinding
import com.solvodex.app.project.AddedProductQuantitySelectorView

class EstimatorChoiceAdapter : LayoutAdapter<CountableQuestion>(LayoutIds.estimatorChoiceQuantityCell) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<*> {
        val viewHolder = super.onCreateViewHolder(parent, viewType)

        // The cast expects the cell layout to produce a QuantitySelectorBinding; any other binding
        // throws ClassCastException here.
        val binding = viewHolder.binding as QuantitySelectorBinding

        binding.quantityLayout.setOnClickListener {
            // NO_POSITION while the row is being removed or awaiting an update; skipping avoids
            // getItem(-1).
            if (viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val item = getItem(viewHolder.bindingAdapterPosition)

                if (item.isSelected) {
                    binding.quantitySelector.showFrom(binding.quantityLayout)
                }
            }
        }

        binding.quantitySelector.onQuantitySelectedListener =
            object : AddedProductQuantitySelectorView.QuantityListener {
                override fun onQuantitySelected(quantity: Int) {
                    if (viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        getItem(viewHolder.bindingAdapterPosition)
                            .count = quantity
                    }
                }
            }

        return viewHolder
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder<*>) {
        super.onViewAttachedToWindow(holder)

        // Keeps a selector left open on a recycled row from reappearing when the holder is
        // attached again.
        holder.binding.let {
            (it as QuantitySelectorBinding)
                .quantitySelector
                .visibility = View.GONE
        }
    }
}
