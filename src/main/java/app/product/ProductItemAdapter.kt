/*
 * Shows a list mixing SectionModel and LinkItemModel entries. getItemViewType gives 0 for
 * SectionModel and 1 for LinkItemModel. onCreateViewHolder builds an ItemViewHolder with
 * TitleBinding2 for 0 and a HeaderViewHolder with ContentBinding for 1, and onBindViewHolder sets
 * the item on that binding.
 */
package app.product

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemDiffCallback
import app.productdetails2.LinkItemModel
import app.productdetails2.SectionModel
import app.ui.binding.ContentBinding
import app.ui.binding.TitleBinding2
import app.property.ViewModelHolder

class ProductItemAdapter : ListAdapter<ViewModelHolder, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * Any other item class throws, so only these two types may be submitted; position -1 returns
     * -1 before getItem is called.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == -1) return -1
        return when (getItem(position)) {
            is SectionModel -> { 0 }
            is LinkItemModel -> { 1 }
            else -> throw RuntimeException("Unknown item type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            0 -> ItemViewHolder(TitleBinding2.inflate(LayoutInflater.from(parent.context), parent, false))
            1 -> HeaderViewHolder(ContentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> throw RuntimeException("Unknown item type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses the holder's current adapter position; an item whose holder is not of the expected
        // class is left unbound.
        val item = getItem(holder.bindingAdapterPosition)
        when (item) {
            is SectionModel -> (holder as? ItemViewHolder)?.binding?.apply {
                setTitleItemModel(item)
            }
            is LinkItemModel -> (holder as? HeaderViewHolder)?.binding?.apply {
                setViewModel(item)
            }
        }
    }

    inner class ItemViewHolder(val binding: TitleBinding2) : RecyclerView.ViewHolder(binding.root)
    inner class HeaderViewHolder(val binding: ContentBinding) : RecyclerView.ViewHolder(binding.root)

    companion object
}
