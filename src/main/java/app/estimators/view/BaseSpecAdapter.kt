package app.estimators.view

import androidx.recyclerview.widget.ListAdapter
import app.operation.MainThreadQueue
import app.recycler.ItemDiffCallback
import choice.BaseChoiceModel
import choice.SpecificationProperties

/**
 * Rows whose specification list is expanded or collapsed as the item's hidden state changes.
 **/
abstract class BaseSpecAdapter<T : BaseChoiceModel> : ListAdapter<T, SpecViewHolder>(ItemDiffCallback<T>()) {

    override fun onBindViewHolder(holder: SpecViewHolder, position: Int) {
        val item = getItem(position)

        // Must run before the new item is bound, so the old item's subscription can no longer
        // drive this holder.
        holder.reset()
        // data binding variable id of the row item
        holder.binding.setVariable(2, item)
        holder.binding.executePendingBindings()

        // distinctUntilChanged stops repeated values from restarting the height animation. Updates
        // are delivered on the main thread because they change views.
        item.specificationModel
            .observe(SpecificationProperties.isHidden)
            .distinctUntilChanged()
            .observeOn(MainThreadQueue.create())
            .subscribeNext(holder.subscriptionScope) { hidden ->
                holder.setHidden(hidden)
            }
    }
}
