package app.ext

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.m_2

/**
 * A new scroller is built per call; nothing scrolls when no layout manager is attached.
 */
internal fun RecyclerView.smoothScrollTo(position: Int, snapPreference: Int) {
    val smoothScroller = object : m_2(context) {
        override fun B(): Int = snapPreference
    }
    smoothScroller.p(position)
    layoutManager?.W1(smoothScroller)
}
