/*
 * Base fragment for tabs in MainActivity that bases the screen name and visibility on a tab index.
 */
package app.base

import app.deeplink.DeepLinkNavigator
import kotlin.properties.Delegates
import com.solvodex.app.base.MainActivity
import net.soltezo.Route

abstract class TabFragment : BaseFragment() {
    /**
     * Must be set before getScreenName or isVisibleToUser runs; reading it while unset throws
     * IllegalStateException.
     */
    var tabIndex by Delegates.notNull<Int>()

    /**
     * For example, a subclass named HomeFragment at index 2 reports HomeFragment-2.
     */
    override fun getScreenName(): String = super.getScreenName() + "-" + tabIndex

    /**
     * Visible only when the navigator's current fragment reports the same screen name; outside
     * MainActivity this always returns false, so BaseFragment.onStart never attaches the
     * presenter.
     */
    override fun isVisibleToUser(): Boolean {
        val appCompatActivity = activity
        return if (appCompatActivity is MainActivity) {
            val screenName = getScreenName()
            val currentPage = appCompatActivity.fragmentNavigator.currentFragment() as TabFragment?
            val currentScreenName = currentPage?.getScreenName()
            screenName == currentScreenName
        } else {
            false
        }
    }

    override fun onShow(route: Route) {
        (activity as? MainActivity)?.apply {
            this.handleBackPress()
        }
    }

    protected fun pushRoute(route: Route) {
        (activity as? DeepLinkNavigator)?.showFilteredProducts(route)
    }

    protected fun presentReplacingRoute(route: Route) {
        (activity as? DeepLinkNavigator)?.showProductListing(route)
    }
}
