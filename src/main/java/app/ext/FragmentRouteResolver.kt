/*
 * Fragment counterparts of the activity extras readers, which read the route and serialized data
 * from the fragment arguments.
 */
package app.ext

import androidx.fragment.app.Fragment
import net.soltezo.Route

fun Fragment.argumentRoute(): Route = Route(arguments?.getString("route"))

fun Fragment.extraSerializedData(): String {
    // Throws both when the arguments bundle is null and when the key is missing.
    return arguments?.getString("serializedData")
        ?: throw IllegalStateException("Missing navigation data")
}
