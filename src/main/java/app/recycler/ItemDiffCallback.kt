/*
 * Reports every old and new item as different, so each submitted list replaces and rebinds all
 * rows.
 */
package app.recycler

import androidx.recyclerview.widget.DiffUtil
import app.property.ViewModelHolder

class ItemDiffCallback<VM : ViewModelHolder> : DiffUtil.ItemCallback<VM>() {
	override fun areItemsTheSame(oldItem: VM, newItem: VM): Boolean = false
	override fun areContentsTheSame(oldItem: VM, newItem: VM): Boolean = false
}
