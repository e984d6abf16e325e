/*
 * DialogFragment helpers that read the route argument and pass a result route to the host
 * activity.
 */
package app.ext

import androidx.fragment.app.DialogFragment
import app.base.BaseViewModelActivity
import com.solvodex.app.base.BaseActivity
import net.soltezo.Route

fun DialogFragment.argumentRoute(): Route = Route(arguments?.getString("route"))

/**
 * When the host is both types, handleRoute runs first and then dispatchRouteResult. When it is
 * neither, the route is dropped.
 */
fun DialogFragment.navigateToDialogRoute(route: Route) {
    (activity as? BaseActivity)?.handleRoute(route)
    (activity as? BaseViewModelActivity<*, *, *, *>)?.dispatchRouteResult(route)
}
