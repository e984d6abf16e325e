// Stand-in for androidx.lifecycle's ViewTreeLifecycleOwner / ViewTreeViewModelStoreOwner (lifecycle
// runtime and viewmodel, Android): owners kept per view, found by walking up the parents.
@file:JvmName("ViewTreeLifecycleOwner")

package androidx.lifecycle

import android.view.View
import java.util.WeakHashMap

/**
 * Owners live in these process-wide weak-keyed maps rather than in view tags as in the library, so
 * View.getTag never shows them.
 */
private val lifecycleOwners = WeakHashMap<View, LifecycleOwner>()
private val viewModelStoreOwners = WeakHashMap<View, ViewModelStoreOwner>()

internal fun <T> View.findInTree(owners: WeakHashMap<View, T>): T? {
    var view: View? = this
    while (view != null) {
        owners[view]?.let { return it }
        view = view.parent as? View
    }
    return null
}

fun View.setViewTreeLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    if (lifecycleOwner == null) lifecycleOwners.remove(this) else lifecycleOwners[this] = lifecycleOwner
}

fun View.findViewTreeLifecycleOwner(): LifecycleOwner? = findInTree(lifecycleOwners)

fun View.setViewTreeViewModelStoreOwner(viewModelStoreOwner: ViewModelStoreOwner?) {
    if (viewModelStoreOwner == null) viewModelStoreOwners.remove(this) else viewModelStoreOwners[this] = viewModelStoreOwner
}

fun View.findViewTreeViewModelStoreOwner(): ViewModelStoreOwner? = findInTree(viewModelStoreOwners)
