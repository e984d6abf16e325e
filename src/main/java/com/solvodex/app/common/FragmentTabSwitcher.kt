package com.solvodex.app.common

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows one of the fragments added to a screen at a time: selecting a tab shows the fragment added
 * under that tag and hides the others.
 */
class FragmentTabSwitcher(private val fragmentManager: FragmentManager) {
    private var tabContainer: ViewGroup? = null
    private var currentTag: String? = null

    fun setTabContainer(tabContainer: ViewGroup) {
        this.tabContainer = tabContainer
    }

    fun selectTab(tag: String) {
        currentTag = tag
        syncFragmentVisibility()
    }

    fun getCurrentFragment(): Fragment? = currentTag?.let { fragmentManager.findFragmentByTag(it) }

    /** Shows the current tab's fragment and hides the others; nothing changes before a tab is selected. */
    fun syncFragmentVisibility() {
        val tag = currentTag ?: return
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.fragments.forEach { fragment ->
            if (fragment.tag == tag) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commitAllowingStateLoss()
    }

    fun cancelAnimations() {
        tabContainer?.animate()?.cancel()
        fragmentManager.fragments.forEach { it.view?.animate()?.cancel() }
    }
}
