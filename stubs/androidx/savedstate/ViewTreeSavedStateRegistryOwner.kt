// Stand-in for androidx.savedstate's ViewTreeSavedStateRegistryOwner (savedstate, Android): the
// owner kept per view, found by walking up the parents.
@file:JvmName("ViewTreeSavedStateRegistryOwner")

package androidx.savedstate

import android.view.View
import java.util.WeakHashMap

private val savedStateOwners = WeakHashMap<View, SavedStateRegistryOwner>()

fun View.setViewTreeSavedStateRegistryOwner(owner: SavedStateRegistryOwner?) {
    if (owner == null) savedStateOwners.remove(this) else savedStateOwners[this] = owner
}

fun View.findViewTreeSavedStateRegistryOwner(): SavedStateRegistryOwner? {
    var view: View? = this
    while (view != null) {
        savedStateOwners[view]?.let { return it }
        view = view.parent as? View
    }
    return null
}
