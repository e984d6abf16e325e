/*
 * Shows a flat list of rows of three kinds, breadcrumb, header and product, each with its own
 * binding layout. ListAdapter diffs every submitted list against the previous one using
 * ItemDiffCallback. getItemViewType maps each row's ItemType to an int, onCreateViewHolder
 * inflates the binding for that int, and onBindViewHolder passes the matching field of the item
 * into it.
 */
package app.product

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemDiffCallback
import app.productlist.ItemType
import app.productlist.SectionItem
import app.ui.binding.BreadcrumbBaseBinding
import app.ui.binding.ItemIconBinding
import app.ui.binding.TextItemBinding

class ProductListAdapter : ListAdapter<SectionItem, RecyclerView.ViewHolder>(ItemDiffCallback<SectionItem>()) {

    companion object {
        /**
         * ProductListFragment's span lookup hard-codes the product value 2, so changing these
         * constants means changing that lookup too.
         */
        private const val TYPE_BREADCRUMB: Int = 0
        private const val TYPE_HEADER: Int = 1
        private const val TYPE_PRODUCT: Int = 2
    }

    /**
     * The when has no else branch, so it compiles only while these three cases cover every
     * ItemType.
     */
    override fun getItemViewType(position: Int) = if (position == -1) RecyclerView.NO_POSITION else when (getItem(position).getItemType()) {
        ItemType.BREADCRUMB -> TYPE_BREADCRUMB
        ItemType.HEADER -> TYPE_HEADER
        ItemType.PRODUCT -> TYPE_PRODUCT
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = getItem(holder.bindingAdapterPosition)
        when(model.getItemType()) {
            // Each safe cast skips binding when the holder is of another kind, so that row is left
            // unbound and no error is raised.
            ItemType.BREADCRUMB -> (holder as? BreadcrumbViewHolder)?.getBinding()?.setBreadcrumbViewModel(model.breadcrumb)
            ItemType.HEADER -> (holder as? HeaderViewHolder)?.getBinding()?.setTitle(model.header)
            ItemType.PRODUCT -> (holder as? ProductViewHolder)?.getBinding()?.setItem(model.product)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder =
        when(viewType) {
            // Each binding gets the parent for its layout params but is not attached, because
            // RecyclerView adds the view itself.
            TYPE_BREADCRUMB -> BreadcrumbViewHolder(BreadcrumbBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_HEADER -> HeaderViewHolder(TextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            TYPE_PRODUCT -> ProductViewHolder(ItemIconBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> throw RuntimeException("Unknown item type")
        }

    /**
     * The holders only keep their binding and expose it to onBindViewHolder.
     */
    inner class BreadcrumbViewHolder(private val binding: BreadcrumbBaseBinding) : RecyclerView.ViewHolder(binding.root) {

        fun getBinding(): BreadcrumbBaseBinding {
            return binding
        }
    }

    inner class HeaderViewHolder(private val binding: TextItemBinding): RecyclerView.ViewHolder(binding.root) {

        fun getBinding(): TextItemBinding {
            return binding
        }
    }

    inner class ProductViewHolder(private val binding: ItemIconBinding): RecyclerView.ViewHolder(binding.root) {

        fun getBinding(): ItemIconBinding {
            return binding
        }
    }
}
