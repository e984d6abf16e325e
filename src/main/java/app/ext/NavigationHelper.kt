/*
 * Fragment helpers that forward routes and activity launches to the host activity. Each one does
 * nothing when the host is not a BaseActivity.
 */
package app.ext

import app.base.BaseFragment
import android.os.Bundle
import android.view.View
import com.solvodex.app.base.BaseActivity
import net.soltezo.Route
import androidx.core.util.Pair as SharedElementPair

/**
 * Shows a confirmation dialog for the route, using the fragment's child fragment manager.
 */
fun BaseFragment.navigateTo(route: Route) {
    (activity as? BaseActivity)?.showConfirmationDialog(route, childFragmentManager)
}

/**
 * Shows the route as an error dialog through the child fragment manager.
 */
fun BaseFragment.presentDialogRoute(route: Route) {
    (activity as? BaseActivity)?.showErrorDialog(route, childFragmentManager)
}

/**
 * Shows the route in an info panel dialog instead of pushing it onto a back stack.
 */
fun BaseFragment.pushRoute(route: Route) {
    (activity as? BaseActivity)?.showInfoPanelDialog(route, childFragmentManager)
}

fun BaseFragment.startActivityForRoute(activityClass: Class<*>, route: Route) {
    (activity as? BaseActivity)?.startActivityWithRoute(activityClass, route)
}

/**
 * The array is passed on as it is; extras is passed by name.
 */
fun BaseFragment.startActivityWithTransitions(
    activityClass: Class<*>,
    route: Route,
    sharedElements: Array<SharedElementPair<View, String>>,
    extras: Bundle? = null
) {
    (activity as? BaseActivity)?.startActivityWithTransition(activityClass, route, sharedElements, extras = extras)
}
