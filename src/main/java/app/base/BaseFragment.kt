/*
 * Base screen fragment that manages three lifetimes for its subclasses: the view, the resumed
 * state and presenter attachment. viewSubscriptions is opened in onViewCreated and cancelled in
 * onDestroyView. resumeSubscriptions is rebuilt on every onResume, handed to setupSubscriptions
 * and cancelled in onPause. Presenter attachment follows onStart, onStop and the user-visible
 * hint, with a flag so attach and detach run once per transition. Route and command callbacks are
 * forwarded to the host activity or to route extension functions, and the observe helpers delegate
 * to the host, which must be a BaseActivity.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.property.Property
import app.property.ViewModelHolder
import app.ext.navigateTo
import app.ext.presentDialogRoute
import app.ext.pushRoute
import app.listeners.LifecycleListener
import app.platform.AndroidPermissionManager
import app.tracking.ScreenTracker
import app.ui.updateStatusBar
import app.ui3.BackNavigableScreen
import app.ui3.ResultStatus
import com.dralanor.scratch.core.event.SCRATCHObservable
import com.dralanor.scratch.core.event.CancellableGroup
import com.solvodex.app.base.BaseActivity
import net.soltezo.Route
import viewmodel2.ViewModelFactory

abstract class BaseFragment : Fragment(), LifecycleListener, ScreenTracker.Screen {
    private var presenterAttached = false
    private var viewSubscriptions = CancellableGroup()
    private var resumeSubscriptions = CancellableGroup()

    /**
     * Taken from the runtime subclass at construction, so each subclass reports its own simple
     * class name; TabFragment appends its tab index.
     */
    private val screenName: String = this.javaClass.simpleName

    open fun setupSubscriptions(subscriptionManager: CancellableGroup) {}
    lateinit var viewModelComponentFactory: ViewModelFactory
    lateinit var permissionService: AndroidPermissionManager

    private var resumed: Boolean = false
    private var viewCreated: Boolean = false

    protected open fun isLightStatusBar(): Boolean = false

    override fun getScreenName() = screenName

    override fun onShow(route: Route) {
        (activity as? BaseActivity)?.onShow(route)
    }

    override fun onResume2(route: Route) {
        presentDialogRoute(route)
    }

    override fun onHide(route: Route) {
        navigateTo(route)
    }

    override fun onDestroy2(route: Route) {
        pushRoute(route)
    }

    override fun onNavigate(route: Route) {
        (activity as? BaseActivity)?.onNavigate(route)
    }

    override fun onPause2(route: Route) {
        (activity as? BaseActivity)?.onPause2(route)
    }

    /**
     * Uses a plain cast, so a host that is not a BaseActivity throws ClassCastException, whereas
     * onShow, onNavigate and onPause2 do nothing in that case.
     */
    override fun onCommand(messageType: ResultStatus, title: String, message: String) {
        (activity as BaseActivity).onCommand(messageType, title, message)
    }

    abstract fun getPresenter(): BackNavigableScreen

    protected abstract fun getViewBinding(): ViewDataBinding

    fun handleBackPress(): Boolean {
        return getPresenter().onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // cancel subscriptions and remove references to views and bindings
        getViewBinding().unbind()
        viewSubscriptions.cancel()
        viewCreated = false
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        resumeSubscriptions.cancel()
    }

    /**
     * Final so the resume group is always recreated before setupSubscriptions runs; subclasses add
     * resume-time work by overriding setupSubscriptions, whose group onPause cancels.
     */
    final override fun onResume() {
        super.onResume()
        resumed = true
        resumeSubscriptions = CancellableGroup()
        setupSubscriptions(resumeSubscriptions)
    }

    override fun onStart() {
        super.onStart()
        setStatusBarLight(isLightStatusBar())
        // A fragment started while hidden, not added or with the hint false leaves its presenter
        // detached until setUserVisibleHint(true) attaches it.
        if (isVisibleToUser()) {
            attachPresenter()
        }
    }

    override fun onStop() {
        super.onStop()
        detachPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        // A new group for each view lifetime, since the previous one was cancelled in
        // onDestroyView.
        viewSubscriptions = CancellableGroup()
    }

    protected fun isFragmentResumed() = resumed

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Reacts to the hint alone without checking lifecycle state, so a hint change can attach
        // or detach the presenter before onStart or after onStop.
        if (userVisibleHint) {
            attachPresenter()
        } else {
            detachPresenter()
        }
    }

    // Visible when the user-visible hint is set and the fragment is shown
    protected open fun isVisibleToUser(): Boolean {
        return userVisibleHint && isAdded && !isHidden
    }

    protected fun isViewCreated() = viewCreated

    private fun setStatusBarLight(lightStatusBar: Boolean) {
        activity?.window?.updateStatusBar(lightStatusBar)
    }

    private fun attachPresenter() {
        if (!presenterAttached) {
            getPresenter().attach()
            presenterAttached = true
        }
        setStatusBarLight(isLightStatusBar())
    }

    private fun detachPresenter() {
        if (presenterAttached) {
            getPresenter().detach()
            presenterAttached = false
        }
    }

    protected fun <T> observeValue(
        observable: SCRATCHObservable<T>,
        subscriptionManager: CancellableGroup,
        function: (T) -> Unit
    ) {
        (activity as BaseActivity).observe(observable, subscriptionManager, function)
    }

    protected fun <T> bindViewModelPropertyTo(
        vm: ViewModelHolder,
        propertyField: Property<T>,
        subscriptionManager: CancellableGroup,
        function: (T) -> Unit
    ) {
        (activity as BaseActivity).observeProperty(vm, propertyField, subscriptionManager, function)
    }

    /**
     * Subscribes into viewSubscriptions, so the binding lasts until onDestroyView;
     * bindViewModelPropertyTo lets the caller pick another group, such as the resume group.
     */
    protected fun <T> bindViewModelProperty(
        vm: ViewModelHolder,
        propertyField: Property<T>,
        function: (T) -> Unit
    ) {
        (activity as BaseActivity).observeProperty(vm, propertyField, viewSubscriptions, function)
    }

    fun runWhenReady(function: () -> Unit) {
        (activity as BaseActivity).requireGooglePlayServices(function)
    }
}
