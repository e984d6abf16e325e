package app.compose.host

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/**
 * Shared by every call that creates a new ComposeView.
 */
private val wrapContentParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
	ViewGroup.LayoutParams.WRAP_CONTENT,
	ViewGroup.LayoutParams.WRAP_CONTENT
)

/**
 * Sets Compose UI content on this activity. An existing [ComposeView] in the content frame is
 * reused; otherwise a new one is created and set as the activity's content view.
 */
fun ComponentActivity.setComposeContent(
	parent: CompositionContext? = null,
	content: @Composable () -> Unit
) {
	// Only the first child of the content frame is checked. An empty frame or a different first
	// view gives null here, so a new ComposeView is created.
	val existingComposeView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
		.getChildAt(0) as? ComposeView

	// A reused view keeps whatever view tree owners it already has. Only a new view needs them
	// set.
	if (existingComposeView != null) with(existingComposeView) {
		setParentCompositionContext(parent)
		setContent(content)
	} else ComposeView(this).apply {
		// Set content and parent before setContentView
		setParentCompositionContext(parent)
		setContent(content)
		// Set the view tree owners before setting the content view
		setViewTreeOwners()
		setContentView(this, wrapContentParams)
	}
}

/**
 * Sets this activity as the decor view's lifecycle, view model store and saved state registry
 * owner wherever none is set yet.
 */
private fun ComponentActivity.setViewTreeOwners() {
	// Existing owners are left in place. Only missing ones are filled with this activity, so
	// owners set elsewhere are not overwritten.
	window.decorView.let { decorView ->
		if (decorView.findViewTreeLifecycleOwner() == null) {
			decorView.setViewTreeLifecycleOwner(this)
		}
		if (decorView.findViewTreeViewModelStoreOwner() == null) {
			decorView.setViewTreeViewModelStoreOwner(this)
		}
		if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
			decorView.setViewTreeSavedStateRegistryOwner(this)
		}
	}
}
