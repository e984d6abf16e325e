/*
 * Wraps a route's URL string in a Bundle under the "route" key.
 */
package app.ext

import android.os.Bundle
import net.soltezo.Route

internal fun Route.toBundle() = Bundle().apply {
    putString("route", toUrl())
}
