package app.ui

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Only a ListAdapter is emptied; any other adapter is left untouched.
 */
fun RecyclerView.Adapter<*>.clear() = (this as? ListAdapter<*, *>)?.submitList(listOf())
