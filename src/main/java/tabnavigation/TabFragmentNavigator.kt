package tabnavigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Creates the navigator on first use, from the activity's fragment manager: one fragment stack
 * per tab in the container view, each tab's root made by [factory] from the tab index.
 */
fun FragmentActivity.lazyFragmentNavigator(
    tabCount: Int,
    containerId: Int,
    factory: (Int) -> Fragment
): Lazy<TabFragmentNavigator> = lazy(LazyThreadSafetyMode.NONE) {
    TabFragmentNavigator(supportFragmentManager, containerId, tabCount, factory)
}

/**
 * Keeps a stack of fragments per tab. Only the top fragment of the selected tab is shown; the
 * others stay added but hidden, so each tab keeps its state while another is selected.
 */
class TabFragmentNavigator(
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
    tabCount: Int,
    private val factory: (Int) -> Fragment
) {
    private val stacks = List(tabCount) { FragmentStack() }
    private var currentIndex = -1
    private var tabConfigurer: (FragmentTransaction, Int) -> Unit = { _, _ -> }
    private var pushConfigurer: (FragmentTransaction, Fragment) -> Unit = { _, _ -> }

    fun setTabTransactionConfigurer(configurer: (FragmentTransaction, Int) -> Unit) {
        tabConfigurer = configurer
    }

    fun setPushTransactionConfigurer(configurer: (FragmentTransaction, Fragment) -> Unit) {
        pushConfigurer = configurer
    }

    fun currentTabIndex(): Int = currentIndex

    fun currentStack(): FragmentStack = stacks[currentIndex]

    fun currentFragment(): Fragment? = stacks.getOrNull(currentIndex)?.top()

    /** The fragment under the current one in the selected tab, or null at a tab's root. */
    fun previousFragment(): Fragment? = stacks.getOrNull(currentIndex)?.belowTop()

    fun selectTab(index: Int) {
        if (index == currentIndex) return
        val transaction = fragmentManager.beginTransaction()
        tabConfigurer(transaction, index)
        currentFragment()?.let { transaction.hide(it) }
        val stack = stacks[index]
        val top = stack.top()
        if (top == null) {
            val root = factory(index)
            stack.fragments.add(root)
            transaction.add(containerId, root, "tab-$index")
        } else {
            transaction.show(top)
        }
        currentIndex = index
        transaction.commitNow()
    }

    fun push(fragment: Fragment, tag: String) {
        val transaction = fragmentManager.beginTransaction()
        pushConfigurer(transaction, fragment)
        currentFragment()?.let { transaction.hide(it) }
        currentStack().fragments.add(fragment)
        transaction.add(containerId, fragment, tag)
        transaction.commitNow()
    }

    /** Removes the selected tab's top fragment; false when the tab shows its root already. */
    fun pop(): Boolean = currentStack().pop()

    inner class FragmentStack {
        internal val fragments = mutableListOf<Fragment>()

        internal fun top(): Fragment? = fragments.lastOrNull()

        internal fun belowTop(): Fragment? = if (fragments.size > 1) fragments[fragments.size - 2] else null

        fun pop(): Boolean {
            if (fragments.size < 2) return false
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(fragments.removeAt(fragments.size - 1))
            transaction.show(fragments.last())
            transaction.commitNow()
            return true
        }

        fun popToRoot() {
            while (pop()) {
                // each pop shows the fragment below
            }
        }
    }
}
