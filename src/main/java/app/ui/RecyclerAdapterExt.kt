package app.ui

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * Only a ListAdapter is emptied; any other adapter is left untouched.
 */
fun RecyclerView.Adapter<*>.clear() = (this as? ListAdapter<*, *>)?.submitList(listOf())

/** Turns the item-change animation of the list's animator on or off (other animators have none). */
fun RecyclerView.setChangeAnimationsEnabled(enabled: Boolean) {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = enabled
}
