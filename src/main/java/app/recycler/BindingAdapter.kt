/*
 * Binds a list of view-model items to rows through data binding, using each item's layout resource
 * id as its view type. getItemViewType asks layoutMapper for that id, and onCreateViewHolder
 * inflates the same id. onBindViewHolder then sets the item as variableId on the row's binding.
 */
package app.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.property.ViewModelHolder

open class BindingAdapter<VM : ViewModelHolder>(
	private var variableId: Int,
	diffCallback: DiffUtil.ItemCallback<VM>,
	private val layoutMapper: (VM) -> Int
										  ) : ListAdapter<VM, BindingAdapter<VM>.BindingViewHolder<*>>(
	diffCallback
																							 ) {

	// Uses the same layout for every item
	constructor(layoutId: Int, variableId: Int, diffCallback: DiffUtil.ItemCallback<VM>) :
		this(variableId, diffCallback, { layoutId })

	override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
		holder.binding.run {
			setVariable(variableId, getItem(position))
			// Runs the pending binding now instead of on the next frame, so the row reflects this
			// item right away.
			executePendingBindings()
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> =
		BindingViewHolder(
			DataBindingUtil.inflate(
				LayoutInflater.from(parent.context),
				viewType,
				parent,
				false
							   ) as ViewDataBinding
						 )

	override fun getItemViewType(position: Int): Int =
		if (position != RecyclerView.NO_POSITION) layoutMapper(getItem(position)) else RecyclerView.NO_POSITION

	inner class BindingViewHolder<V : ViewDataBinding>(val binding: V) :
		RecyclerView.ViewHolder(binding.root)
}
