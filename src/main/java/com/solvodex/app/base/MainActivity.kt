/*
 * Hosts the app's tabbed main screen. It injects services, builds the NavigationScreen view model
 * and drives a fragment navigator that keeps one stack per NavigationTab, creating each tab's root
 * fragment from its index. onCreate injects members and registers the back callback before
 * super.onCreate, then binds the view model, installs the transaction configurers and hands any
 * "deep_link" extra to a task posted on the main thread. Tab taps arrive in onSectionSelected, and
 * screen requests arrive through the NavigationListener methods, which push fragments onto the
 * current stack or start other activities. A back press goes to the visible BaseFragment first,
 * then to the tab stack, then to the view model, and finishes the activity if none of them
 * consumes it.
 */
package com.solvodex.app.base

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import app.res.InjectionScope
import app.R
import app.ui.binding.ContainerBinding2
import app.bridge.toCommon
import com.dralanor.gokillswitch.Killswitch
import com.dralanor.scratch.core.event.CancellableGroup
import com.solvodex.app.product.ProductDetailsActivity
import com.solvodex.app.project.estimators.EstimatorListActivity
import app.talsaren.DealerLocatorTabFragment
import app.deeplink.DeepLinkHandler
import app.deeplink.DeepLinkNavigator
import app.floorplan5.EstimatorListNavigationDataSource
import ext.routeFromIntent
import app.ext.withExitAnimations
import app.ext.withEnterAnimations
import ext.setupTransitions
import app.ext.toBundle
import app.base.BaseFragment
import app.base.TabFragment
import home.HomeFragment
import javax.inject.Inject
import app.navigation2.NavigationScreen
import app.navigation2.NavigationTab
import app.nav.NavigationListener
import platform.PermissionStatus
import platform.PermissionType
import app.product.ProductListFragment
import app.product.ProductTabFragment
import app.product.SubCategoryFragment
import app.projects.ui.ProjectTabFragment
import region.RegionSettingsTarget
import net.soltezo.Route
import app.platform.AndroidPermissionManager
import app.platform.ConsentManagerService
import tabnavigation.lazyFragmentNavigator
import util.thread.MainThread
import app.ui.getStringRes
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder
import app.share2.openCustomTab

class MainActivity :
    BaseActivity(),
    NavigationListener,
    DeepLinkNavigator {

    private lateinit var binding: ContainerBinding2
    /**
     * Assigned in onCreate; getNavigator and every listener method read it, so none of them may
     * run before onCreate has finished.
     */
    private lateinit var viewModel: NavigationScreen

    @Inject
    lateinit var deepLinkHandler: DeepLinkHandler

    @Inject
    lateinit var androidPermissionService: AndroidPermissionManager

    @Inject
    lateinit var androidConsentManagerService: ConsentManagerService

    /**
     * Tab the activity treats as selected. It starts at HOME and changes in onSectionSelected and
     * when a back pop reveals a fragment that belongs to another tab.
     */
    private var currentSection = NavigationTab.HOME

    override fun getBinding() = binding

    override fun getNavigator(): NavigationScreen = viewModel

    /**
     * Created lazily with as many stacks as there are NavigationTab values, all shown in
     * main_fragment_container; the lambda builds a tab's root fragment from its index when that
     * tab needs one.
     */
    val fragmentNavigator by lazyFragmentNavigator(
        NavigationTab.values().size,
        R.id.main_fragment_container
    ) { index -> createFragment(index) }

    // Fragments shown as the root of a tab (not pushed on top of one)
    private fun isTabFragment(incomingFragment: Fragment): Boolean {
        // Used by the push configurer: an incoming fragment that is a tab root gets no exit
        // animations.
        return when (incomingFragment) {
            is HomeFragment -> true
            is ProductTabFragment -> true
            is ProjectTabFragment -> true
            is DealerLocatorTabFragment -> true
            is RegionSettingsTarget -> true
            else -> false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupTransitions(500L)
        // Injection runs before everything else here, so deepLinkHandler and both services are set
        // before any later step reads them.
        InjectionScope.get().injectMembers(this)

        registerBackHandler()

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        Killswitch
            .getInstance()
            .engage(
                this,
                getStringRes(R.string.killswitch_key),
                android.R.style.Theme_Material_Light_Dialog_Alert
            )

        androidConsentManagerService.setActivity(this)

        val route = routeFromIntent()
        val lifecycle: Lifecycle? = this.lifecycle
        // The route from the launching intent goes into the factory; because both branches key the
        // instance by canonical name (falling back to ""), a recreated activity gets the same
        // wrapped view model back.
        val provider = ViewModelProviders.of(
            this,
            ViewModelFactory(viewModelComponentFactory, NavigationScreen::class.java, lifecycle, route)
        )
        viewModel =
            if (lifecycle == null) {
                provider.get(
                    NavigationScreen::class.java.canonicalName ?: "",
                    ViewModelHolder::class.java
                ).wrappedViewModel as NavigationScreen
            } else {
                provider.get(
                    NavigationScreen::class.java.canonicalName ?: "",
                    LifecycleViewModel::class.java
                ).run {
                    // The lifecycle is set again on every onCreate, including when an existing
                    // instance is returned after recreation.
                    setLifecycle(lifecycle)
                    wrappedViewModel as NavigationScreen
                }
            }
        binding.setModel(viewModel)

        fragmentNavigator.setTabTransactionConfigurer(createTransactionConfigurer())

        // Switching tabs always adds enter animations; a push adds exit animations only when the
        // incoming fragment is not a tab root.
        fragmentNavigator.setPushTransactionConfigurer(createFragmentChangeListener())

        viewModel.navigationTabBarViewModel.setListener(this)

        // Runs last, after the tab bar listener is wired, so the link is handled against a fully
        // set-up screen.
        handleDeepLinkIntent()
    }

    private fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPress()
                }
            }
        )
    }

    // MARK: - Intent / deep link
    private fun handleDeepLinkIntent() {
        // The handling is posted to the main thread, so it runs after onCreate returns; the extra
        // is then removed, so later reads of this intent no longer find the link.
        intent?.getStringExtra("deep_link")?.let { deepLink ->
            MainThread.post(Runnable {
                deepLinkHandler.handle(deepLink, CancellableGroup(), this)
                intent.removeExtra("deep_link")
            })
        }
    }

    // MARK: - Subscriptions
    override fun onStartSubscriptions(subscriptionManager: CancellableGroup) {
        super.onStartSubscriptions(subscriptionManager)

        // When the consent service reports true, the consent layer is opened and the notification
        // permission is not requested in this pass.
        if (androidConsentManagerService.getSelected()) {
            androidConsentManagerService.openConsentLayerPreventBack()
        } else {
            requestNotificationPermission()
        }
    }

    private fun requestNotificationPermission() {
        val status = androidPermissionService
            .getPermissionStatus(PermissionType.NOTIFICATIONS)

        // The request is made only while the status is still undetermined; a granted or denied
        // status is left as it is.
        if (status == PermissionStatus.NOT_DETERMINED) {
            permissionService.requestPermission(
                activity = this,
                permissionType = PermissionType.NOTIFICATIONS
            )
        }
    }

    // MARK: - override methods required by interface
    override fun onSectionSelected(newSection: NavigationTab) {
        // Tapping the tab already shown while isActive() is false pops that tab's stack to its
        // root. For example, tapping PRODUCTS again with a SubCategoryFragment on top returns to
        // ProductTabFragment. Any other tap switches tabs.
        if (currentSection == newSection && !isActive()) {
            fragmentNavigator.currentStack().popToRoot()
        } else {
            currentSection = newSection
            fragmentNavigator.selectTab(newSection.ordinal)
        }
    }

    override fun showSection(mainScreenSection: NavigationTab) {
        selectSection(mainScreenSection)
    }

    override fun showProductCategory(route: Route) {
        startActivityWithRoute(ProductDetailsActivity::class.java, route)
    }

    override fun showProductListing(route: Route) {
        SubCategoryFragment()
            .apply {
                // The pushed fragment records the tab it was pushed on; handleBackPress later
                // reads this tabIndex to bring the tab bar back in step.
                arguments = route.toBundle()
                tabIndex = fragmentNavigator.currentTabIndex()
                fragmentNavigator.push(this, getScreenName())
            }
    }

    override fun showFilteredProducts(route: Route) {
        ProductListFragment()
            .apply {
                arguments = route.toBundle()
                tabIndex = fragmentNavigator.currentTabIndex()
                fragmentNavigator.push(this, getScreenName())
            }
    }

    override fun showEstimatorList(navigationData: EstimatorListNavigationDataSource) {
        startActivity(
            EstimatorListActivity.createIntent(this, navigationData.toCommon())
        )
    }

    fun selectSection(newSection: NavigationTab) {
        viewModel.navigationTabBarViewModel.setSection(newSection)
        fragmentNavigator.selectTab(newSection.ordinal)
    }

    override fun openUrl(url: String) {
        openCustomTab(this, url)
    }

    fun handleBackPress() {
        // A fragment that is null or not a BaseFragment counts as not having handled the press.
        when ((fragmentNavigator.currentFragment() as? BaseFragment)?.handleBackPress() ?: false) {
            true -> Unit
            else -> {
                // The previous fragment is read before pop, so it is the fragment revealed by the
                // pop. pop runs only when such a fragment exists.
                val topFragment = fragmentNavigator.previousFragment()
                val hasInnerBackStack = topFragment != null && fragmentNavigator.pop()

                if (hasInnerBackStack) {
                    // If the revealed fragment's tabIndex is PRODUCTS.ordinal while currentSection
                    // is HOME, currentSection becomes PRODUCTS and the tab bar is updated to
                    // match.
                    sectionFromIndex((topFragment as TabFragment).tabIndex).run {
                        if (currentSection != this) {
                            currentSection = this
                            viewModel.navigationTabBarViewModel.setSection(currentSection)
                        }
                    }
                }

                // The view model is asked only when no inner pop happened; if it also returns
                // false, the activity finishes.
                when (hasInnerBackStack || getNavigator().onBackPressed()) {
                    true -> Unit
                    else -> finish()
                }
            }
        }
    }

    // MARK: - Routing
    override fun dispatchRoute(route: Route) {
        // After the base dispatch, the route is also given to the current fragment's presenter;
        // with no current fragment, nothing further happens.
        super.dispatchRoute(route)
        (fragmentNavigator.currentFragment() as BaseFragment?)?.getPresenter()?.setNavigator(route)
    }

    // MARK: - fragment factory + transaction config
    private fun createFragment(index: Int): Fragment {
        return createTabFragment(index)
    }

    /**
     * The index is read as a NavigationTab ordinal. Tabs not matched by name fall back to
     * HomeFragment, and tabIndex is stored so back handling can map the fragment back to its
     * section.
     */
    private fun createTabFragment(index: Int): TabFragment {
        val section = NavigationTab.values()[index]
        val frag = when (section) {
            NavigationTab.HOME -> HomeFragment()
            NavigationTab.PRODUCTS -> ProductTabFragment()
            NavigationTab.PROJECTS -> ProjectTabFragment()
            NavigationTab.DEALER_LOCATOR -> DealerLocatorTabFragment()
            NavigationTab.MORE -> RegionSettingsTarget()
            else -> HomeFragment()
        }
        frag.tabIndex = index
        return frag
    }

    /**
     * Reverses the ordinal mapping; an index outside the enum's range throws.
     */
    private fun sectionFromIndex(index: Int) = NavigationTab.values()[index]

    private fun createTransactionConfigurer(): (FragmentTransaction, Int) -> Unit {
        // The tab index passed in is ignored; every tab transaction gets the same enter
        // animations.
        return { transaction, _ ->
            transaction.withEnterAnimations()
        }
    }

    private fun createFragmentChangeListener(): (FragmentTransaction, Fragment) -> Unit {
        return { transaction, incomingFragment ->
            if (!isTabFragment(incomingFragment)) {
                transaction.withExitAnimations()
            }
        }
    }
}
