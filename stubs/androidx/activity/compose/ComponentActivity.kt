// Stands in for androidx.activity.compose.setContent (activity-compose, Android-only): the content
// is shown in a ComposeView, the activity's content view.
@file:JvmName("ComponentActivityKt")
package androidx.activity.compose

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.ComposeView

fun ComponentActivity.setContent(
    parent: CompositionContext? = null,
    content: @Composable () -> Unit
) {
    val existing = window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as? ComposeView
    if (existing != null) {
        existing.setParentCompositionContext(parent)
        existing.setContent(content)
    } else {
        val view = ComposeView(this)
        view.setParentCompositionContext(parent)
        view.setContent(content)
        // The library first sets the activity as the decor view's tree owners; this stub does not.
        setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
