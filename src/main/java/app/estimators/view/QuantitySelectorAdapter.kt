/*
 * Shows ChoiceModel rows with a quantity cell and a collapsible spec list. It inflates
 * EstimatorListBinding directly and uses the inherited SpecViewHolder and BaseSpecAdapter binding
 * for the spec list. The quantity handling matches the countable question rows, but the selection
 * check and the chosen count go through item.choiceViewModel.
 */
package app.estimators.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import choice.ChoiceModel
import app.ui.binding.EstimatorListBinding
import com.solvodex.app.project.AddedProductQuantitySelectorView

class QuantitySelectorAdapter : BaseSpecAdapter<ChoiceModel>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecViewHolder {
        val b = EstimatorListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // recycler and divider become the list and separator that SpecViewHolder expands and
        // collapses.
        val viewHolder = SpecViewHolder(b, b.recycler, b.divider)

        b.quantityCell.quantityLayout.setOnClickListener {
            if (viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val item = getItem(viewHolder.bindingAdapterPosition)

                if (item.choiceViewModel.isSelected) {
                    b.quantityCell.quantitySelector.showFrom(b.quantityCell.quantityLayout)
                }
            }
        }

        b.quantityCell.quantitySelector.onQuantitySelectedListener =
            object : AddedProductQuantitySelectorView.QuantityListener {
                override fun onQuantitySelected(quantity: Int) {
                    // Position is read at pick time, so a holder rebound to another row updates
                    // that row.
                    if (viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        getItem(viewHolder.bindingAdapterPosition)
                            .choiceViewModel
                            .count = quantity
                    }
                }
            }

        return viewHolder
    }

    override fun onViewAttachedToWindow(holder: SpecViewHolder) {
        super.onViewAttachedToWindow(holder)

        // Safe cast: a holder with another binding is left unchanged instead of throwing.
        val binding = holder.binding as? EstimatorListBinding
        binding?.quantityCell?.quantitySelector?.visibility = View.GONE
    }
}
