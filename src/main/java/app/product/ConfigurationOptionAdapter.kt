/*
 * Shows one row per Section, and each row fills a tags container with one child view per entry in
 * the Section's items. Every bind clears the container and rebuilds it. The child layout is chosen
 * from each entry's ImageShape, and the children are spaced apart with an end margin.
 */
package app.product

import adapter.ItemDiffCallback
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.obrorix.ImageShape
import app.obrorix.Section
import app.ui.binding.CardBinding2
import app.ui.binding.CardBindingBase
import app.ui.binding.FlexTagsBinding
import app.ui.binding.SelectableItemBinding
import app.ui.dpToPx
import app.ui.setMarginEnd

class ConfigurationOptionAdapter : ListAdapter<Section, ConfigurationOptionAdapter.OptionViewHolder>(ItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        return OptionViewHolder(FlexTagsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = getItem(holder.bindingAdapterPosition)
        holder.binding.apply {
            setTags(item)

            tagsContainer.apply {
                val inflater = LayoutInflater.from(context)

                // Holders are recycled, so children left from an earlier Section are removed
                // first; without this, views would pile up across binds.
                removeAllViews()

                item.items.forEachIndexed { index, product ->
                    val isLast = index == item.items.lastIndex
                    // Each shape uses its own binding class and setter; the view is inflated with
                    // attachToRoot false and added below once its margin is set.
                    val view = when (product.itemType) {
                        ImageShape.ROUND -> {
                            val binding = CardBinding2.inflate(inflater, this, false)
                            binding.setViewModel(product)
                            binding.root
                        }

                        ImageShape.SQUARE -> {
                            val binding = SelectableItemBinding.inflate(inflater, this, false)
                            binding.setItem(product)
                            binding.root
                        }

                        ImageShape.IMAGE -> {
                            val binding = CardBindingBase.inflate(inflater, this, false)
                            binding.setModel(product)
                            binding.root
                        }
                    }

                    // Only the gaps between children get spacing: with three items, the first two
                    // take an 8 dp end margin and the last takes none.
                    if (!isLast) {
                        view.setMarginEnd(dpToPx(8))
                    }
                    addView(view)
                }
            }
        }
    }

    inner class OptionViewHolder(val binding: FlexTagsBinding) : RecyclerView.ViewHolder(binding.root)
}
