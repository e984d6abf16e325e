/*
 * Binds rows through LayoutAdapter and shows a row's footer view only on the last row, and only
 * when that row's item is a CartItem.
 */
package app.product

import adapter.LayoutAdapter
import android.view.View
import androidx.databinding.ViewDataBinding
import app.recycler.BindingAdapter
import app.res.ViewIds
import cart.CartItem
import app.property.ViewModelHolder

class LoadingFooterAdapter(layoutMapper: (ViewModelHolder) -> Int) : LayoutAdapter<ViewModelHolder>(layoutMapper) {

  override fun onBindViewHolder(
    holder: BindingAdapter<ViewModelHolder>.BindingViewHolder<out ViewDataBinding>,
    position: Int,
  ) {
    super.onBindViewHolder(holder, position)
    // Hidden on every bind first, because a recycled holder may still show a footer from when it
    // sat at the last position.
    holder.binding.root.findViewById<View>(ViewIds.footer)?.visibility = View.GONE
    if (holder.bindingAdapterPosition == itemCount - 1) {
      val item = getItem(holder.bindingAdapterPosition)
      if (item is CartItem) {
        holder.binding.root.findViewById<View>(ViewIds.footer).visibility = View.VISIBLE
      }
    }
  }
}
