/*
 * Base for tabbed activities: it holds a FragmentTabSwitcher, created in onCreate, and exposes the
 * current tab fragment's presenter. BaseActivity skips its own navigator attach and detach for
 * this class, and its dispatchRoute also sends routes to getActiveNavigator. Back presses reach
 * the current fragment before BaseActivity's navigator.
 */
package com.solvodex.app.base

import android.os.Bundle
import android.view.ViewGroup
import com.dralanor.scratch.core.event.CancellableGroup
import com.solvodex.app.common.FragmentTabSwitcher
import app.base.BaseFragment
import app.ui3.BackNavigableScreen

abstract class BaseTabActivity : BaseActivity() {
    /**
     * Initialized in onCreate; calling setTabContainer or selectTab before that throws.
     */
    private lateinit var tabSwitcher: FragmentTabSwitcher

    protected fun setTabContainer(tabContainer: ViewGroup) {
        tabSwitcher.setTabContainer(tabContainer)
    }

    protected fun selectTab(tag: String) {
        tabSwitcher.selectTab(tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabSwitcher = FragmentTabSwitcher(supportFragmentManager)
    }

    /**
     * Casts the current fragment to BaseFragment without a check, so a tab must be selected and
     * its fragment must be a BaseFragment.
     */
    fun getActiveNavigator(): BackNavigableScreen? = (tabSwitcher.getCurrentFragment() as BaseFragment).getPresenter()

    override fun onResumeSubscriptions(subscriptionManager: CancellableGroup) {
        super.onResumeSubscriptions(subscriptionManager)
        // Re-syncs which tab fragments are visible on each resume.
        tabSwitcher.syncFragmentVisibility()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        val currentFragment = tabSwitcher.getCurrentFragment()
        if (currentFragment is BaseFragment && currentFragment.handleBackPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and stops any tab animations still pending.
        tabSwitcher.cancelAnimations()
    }
}
