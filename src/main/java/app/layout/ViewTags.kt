package app.layout

import android.view.View
import java.util.WeakHashMap

/**
 * Values kept on a view under a key object (TextFieldBinder keeps its text watcher here so the next
 * bind can remove it). A view that is no longer referenced drops its values.
 */
object ViewTags {
    private val tags = WeakHashMap<View, MutableMap<Any, Any?>>()

    @JvmStatic
    fun set(view: View, value: Any?, key: Any) {
        tags.getOrPut(view) { HashMap() }[key] = value
    }

    @JvmStatic
    fun get(view: View, key: Any): Any? = tags[view]?.get(key)
}
