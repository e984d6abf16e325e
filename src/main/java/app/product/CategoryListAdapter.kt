/*
 * Shows a list mixing Section and ListItem entries, each with its own row layout. getItemViewType
 * maps the item's class to 0 or 1, and onCreateViewHolder turns that number into the matching
 * holder. onBindViewHolder then hands the item to that holder's binding, so all three methods must
 * agree on the numbering.
 */
package app.product

import adapter.ItemDiffCallback
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.page.ListItem
import app.page.Section
import app.ui.binding.ImageItemBinding4
import app.ui.binding.SingleTextBinding
import app.property.ViewModelHolder

class CategoryListAdapter : ListAdapter<ViewModelHolder, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * Any other item class throws, so submitted lists may hold only these two types; position -1
     * returns -1 without reading the list.
     */
    override fun getItemViewType(position: Int): Int {
       if (position == -1) return -1
       return when (getItem(position)) {
           is Section -> { 0 }
           is ListItem -> { 1 }
           else -> throw RuntimeException("Unknown item type")
       }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            0 -> BannerViewHolder(SingleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            1 -> TileViewHolder(ImageItemBinding4.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> throw RuntimeException("Unknown item type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads the item at the holder's current adapter position; a holder of the wrong class is
        // skipped by the safe cast and left unbound.
        val item = getItem(holder.bindingAdapterPosition)
        when (item) {
            is Section -> (holder as? BannerViewHolder)?.binding?.apply {
                setModel(item)
            }
            is ListItem -> (holder as? TileViewHolder)?.binding?.apply {
                setItem(item)
            }
        }
    }

    inner class BannerViewHolder(val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root)
    inner class TileViewHolder(val binding: ImageItemBinding4) : RecyclerView.ViewHolder(binding.root)

    companion object
}
