/*
 * Binding adapter that uses the default span count and ItemDiffCallback.
 */
package adapter

import app.recycler.BindingAdapter
import app.property.ViewModelHolder

open class LayoutAdapter<VM : ViewModelHolder>(
    layoutMapper: (VM) -> Int
) : BindingAdapter<VM>(
    defaultSpanCount(),
    ItemDiffCallback(),
    layoutMapper
){
    /**
     * Maps every item to the same single layout id.
     */
    constructor(layoutId: Int) : this({ layoutId })
}
