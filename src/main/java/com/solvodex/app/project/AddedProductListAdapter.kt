/*
 * Manages a list of added-product rows in which the user can swipe or tap a row to open an inline
 * quantity selector for products that can be edited. At most one row is selected at a time,
 * tracked in selectedPosition. Click and quantity listeners are attached once when a view holder
 * is created. onBindViewHolder shows or hides each row's selector from that index, and
 * onCurrentListChanged and clearSelection keep the index in step. submitList also scrolls to the
 * top after a large insertion.
 */
package com.solvodex.app.project

import adapter.LayoutAdapter
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.product.detail.ProductRowViewModel
import app.recycler.BindingAdapter
import app.res.LayoutIds
import app.ui.binding.ProductRowBinding
import app.property.ViewModelHolder as BaseViewModel
import com.daimajia.swipe.SwipeLayout

class AddedProductListAdapter(
    private val recyclerView: RecyclerView,
    layoutMapper: (BaseViewModel) -> Int,
) : LayoutAdapter<BaseViewModel>(layoutMapper) {
    /**
     * Delay before scrolling to the top after a large insertion, which gives the newly submitted
     * list time to be laid out first.
     */
    private val scrollDelayMillis = 300L
    /**
     * Adapter index of the row whose quantity selector is open, or NO_POSITION when none is open.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    private fun getProduct(position: Int) = getItem(position) as ProductRowViewModel

    override fun onBindViewHolder(holder: BindingAdapter<BaseViewModel>.BindingViewHolder<out ViewDataBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        // Only rows of this layout use a ProductRowBinding; other view types keep the default
        // binding.
        if (getItemViewType(position) == LayoutIds.project_product_list_added_product_item) {
            val item = getProduct(position)
            val binding = holder.binding as ProductRowBinding
            //show/hide the quantity selector
            if (selectedPosition == position) {
                binding.quantitySelector.showAndScheduleHide()
            } else {
                // Recycled holders may still show a selector from an earlier row, so every
                // unselected row is hidden here.
                binding.quantitySelector.visibility = View.GONE
            }
            //swipe and quantity editing only for editable products
            binding.swipeLayout.isSwipeEnabled = item.isRemovable()
            binding.container.isEnabled = item.isRemovable()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingAdapter<BaseViewModel>.BindingViewHolder<*> {
        val holder = super.onCreateViewHolder(parent, viewType)
        if (viewType == LayoutIds.project_product_list_added_product_item) {
            val binding = holder.binding as ProductRowBinding
            binding.quantitySelector.onQuantitySelectedListener = (object : AddedProductQuantitySelectorView.QuantityListener {
                override fun onQuantitySelected(newValue: Int) {
                    // bindingAdapterPosition is read when the event fires, not when the holder is
                    // created, because the holder is rebound to different rows over time;
                    // NO_POSITION means the row is being removed.
                    if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) getProduct(holder.bindingAdapterPosition).count = newValue
                    if (holder.bindingAdapterPosition == selectedPosition) selectedPosition = RecyclerView.NO_POSITION
                }
            })
            binding.container.setOnClickListener {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val editable = getProduct(holder.bindingAdapterPosition).isRemovable()
                    if (editable) {
                        // The previous selector is hidden before this row becomes selected, so
                        // only one selector stays open; tapping the selected row again hides its
                        // selector and then reopens it.
                        clearSelection()
                        selectedPosition = holder.bindingAdapterPosition
                        binding.quantitySelector.showFrom(binding.container)
                        //close the left/right swipe layout for the added product
                        if (binding.swipeLayout.openStatus == SwipeLayout.Status.Open) {
                            binding.swipeLayout.close(true)
                        }
                    }
                }
            }
            binding.actionContainer.setOnClickListener {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    // A product without a trailing action ignores the tap.
                    getProduct(holder.bindingAdapterPosition).trailingButton.action?.perform()
                }
            }
            binding.swipeLayout.showMode = SwipeLayout.ShowMode.LayDown
        }
        return holder
    }

    override fun submitList(list: List<BaseViewModel>?) {
        // The size is read before submitting, so the comparison is against the list shown before
        // this call.
        val currentListSize = currentList.size
        super.submitList(list)
        //scroll to the top when several items were added
        val listSize = list?.size ?: 0
        // For example, going from 2 to 7 items (a difference of 5) scrolls to the top, but going
        // from 2 to 5 (a difference of 3) does not.
        if (listSize - currentListSize > 3) {
            recyclerView.postDelayed(
                Runnable {
                    recyclerView.scrollToPosition(0)
                },
                scrollDelayMillis
            )
        }
    }

    override fun onCurrentListChanged(previousList: List<BaseViewModel>, currentList: List<BaseViewModel>) {
        super.onCurrentListChanged(previousList, currentList)
        // Rows added or removed above it move the open selector's row, so it is found again by its key.
        if (selectedPosition != RecyclerView.NO_POSITION) {
            // For example, if row 2 was selected and one row is inserted above it, the key of
            // previousList[2] is now found at index 3; if the key is gone, indexOfFirst returns
            // -1, which equals NO_POSITION.
            val selectedKey = (previousList.getOrNull(selectedPosition) as? ProductRowViewModel)?.title5
            selectedPosition = currentList.indexOfFirst { it is ProductRowViewModel && it.title5 == selectedKey }
        }
    }

    /**
     * Hides the open selector and clears the selection index.
     */
    private fun clearSelection() {
        // If the selected row is off screen, no holder is found, so only the index is cleared;
        // when that row is bound later, onBindViewHolder sets its selector to GONE.
        if (selectedPosition != RecyclerView.NO_POSITION) {
            (recyclerView.findViewHolderForAdapterPosition(selectedPosition) as BindingAdapter<*>.BindingViewHolder<*>?)?.let {
                (it.binding as ProductRowBinding).quantitySelector.animateHide()
            }
            selectedPosition = RecyclerView.NO_POSITION
        }
    }
}
