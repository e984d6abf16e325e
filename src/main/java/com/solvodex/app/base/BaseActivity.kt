/*
 * Shared base for the app's activities: it sets up edge-to-edge insets, subscriptions tied to the
 * lifecycle, route-based navigation between activities, snackbars, dialogs and back handling.
 * Routes travel as URL strings under the "route" intent extra. startActivityWithRoute and
 * startActivityWithTransition write that extra, setResultRoute sends it back as a result, and
 * onActivityResult reads it and passes it to dispatchRoute, which hands it to the subclass's
 * navigator. onStart/onStop and onResume/onPause each create and cancel their own
 * CancellableGroup, which subclasses fill through onStartSubscriptions and onResumeSubscriptions.
 * The lateinit services must be assigned before onStart and onResume run, or those methods throw.
 */
package com.solvodex.app.base

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import com.google.android.gms.common.GoogleApiAvailability
import com.dralanor.scratch.core.event.SCRATCHObservable
import com.dralanor.scratch.core.event.CancellableGroup
import com.solvodex.app.common.CustomSnackbar
import com.solvodex.app.common.SnackbarFactory
import viewmodel2.ViewModelFactory
import app.di3.AppConfig
import app.dialog3.ButtonDialog
import app.dialog3.ChoicesDialog
import app.dialog3.ConfirmationDialog
import app.dialog3.ErrorDialog
import app.dialog3.InfoDialog
import app.dialog3.LoadingDialogFragment
import app.dialog3.PickerDialogFragment
import app.operation.MainThreadQueue
import app.ext.toBundle
import app.listeners.CommandListener
import app.listeners.LifecycleListener
import app.ui3.BackNavigableScreen
import app.ui3.ResultStatus
import app.network.NetworkMonitor
import app.platform.AndroidPermissionManager
import apprating.AppRatingPolicy
import app.res.ColorRes
import net.soltezo.Route
import app.ui.setLightNavigationBar
import app.ui2.OrientationLock.setOrientationSafely
import util.UrlUtils
import app.property.Property
import app.property.ViewModelHolder

abstract class BaseActivity : AppCompatActivity(), CommandListener, LifecycleListener {
    companion object {
        const val SPACING = 8
    }

    /**
     * Looks up the window's content root on each access; onCommand uses it as the anchor view for
     * snackbars.
     */
    private val contentView: View
        get() = findViewById(android.R.id.content)

    /**
     * Reads the "route" extra written by startActivityWithRoute, startActivityWithTransition and
     * setResultRoute; a null intent or a missing extra gives null, so callers skip dispatch.
     */
    private fun routeFromIntent(data: Intent?): Route? {
        val url = data?.getStringExtra("route")
        return if (url != null) Route(url) else null
    }

    lateinit var appConfig: AppConfig
    lateinit var connectivityService: NetworkMonitor
    lateinit var viewModelComponentFactory: ViewModelFactory
    /**
     * True only between onResume and onPause; startActivityWithTransition checks it before
     * building a scene transition.
     */
    private var resumed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyEdgeToEdge()
    }

    private fun applyEdgeToEdge() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Content is laid out behind the system bars, and this listener pads the content view
        // left, right and bottom by the bar insets but keeps top at 0, so the top area stays under
        // the status bar; for example, bar insets (0, 63, 0, 126) give padding (0, 0, 0, 126).
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val bg = ContextCompat.getColor(this, ColorRes.contentBackground)
            view.setBackgroundColor(bg)

            view.setPadding(bars.left, 0, bars.right, bars.bottom)
            // Returning CONSUMED stops these insets from being dispatched further to the children
            // of the content view.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // getBinding may return null, in which case there is nothing to unbind.
        getBinding()?.unbind()
    }

    @Suppress("DEPRECATION")
    fun startActivityWithRoute(activityClass: Class<*>, route: Route, clearTask: Boolean = false) {
        val intent = Intent(this, activityClass)
        // With clearTask the existing task is cleared, so the started activity becomes its root;
        // without it the activity is placed on top of the current task.
        if (clearTask) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        intent.putExtra("route", route.toUrl())
        // Request code 0 sends the result back to onActivityResult, which dispatches any route it
        // carries.
        startActivityForResult(intent, 0)
    }

    @Suppress("DEPRECATION")
    fun startActivityWithTransition(
        activityClass: Class<*>,
        route: Route,
        sharedElements: Array<Pair<View, String>>,
        extras: Bundle?,
    ) {
        // Scene transitions are built only while resumed; otherwise this falls back to a plain
        // route start, which drops the shared elements and the extras.
        if (!resumed) {
            startActivityWithRoute(activityClass, route)
            return
        }

        val pairs = sharedElements.toMutableList()

        // Include the navigation bar background as a shared element
        window?.decorView?.findViewById<View>(android.R.id.navigationBarBackground)?.let { navBar ->
            pairs.add(
                Pair(navBar, Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME),
            )
        }

        // The route extra is written before the extras are merged, so an extras bundle with its
        // own "route" key replaces it.
        val intent = Intent(this, activityClass)
        intent.putExtra("route", route.toUrl())
        // Add any extra data
        extras?.let { intent.putExtras(it) }

        val options =
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                *pairs.toTypedArray(),
            )
        startActivityForResult(intent, 0, options.toBundle())
    }

    fun <T> observeProperty(
        vm: ViewModelHolder,
        propertyField: Property<T>,
        subscriptionManager: CancellableGroup,
        function: (T) -> Unit
    ) {
        // The callback is moved onto uiThreadDispatchQueue, and the subscription is registered in
        // the given group, so cancelling that group, as onStop and onPause do for their own
        // groups, ends it.
        vm.propertyObservable(propertyField)
            .observeOn(uiThreadDispatchQueue)
            .subscribeNext(subscriptionManager) { t ->
                function(t)
            }
    }

    protected fun <T> bindProperty(
        vm: ViewModelHolder,
        propertyField: Property<T>,
        subscriptionManager: CancellableGroup,
        function: (T) -> Unit
    ) {
        // Protected alias for subclasses that behaves exactly like observeProperty.
        observeProperty(vm, propertyField, subscriptionManager, function)
    }

    fun <T> observe(
        observable: SCRATCHObservable<T>,
        subscriptionManager: CancellableGroup,
        function: (T) -> Unit
    ) {
        // Same pattern as observeProperty, but for any observable instead of a view-model
        // property.
        observable
            .observeOn(uiThreadDispatchQueue)
            .subscribeNext(subscriptionManager) { value ->
                function(value)
            }
    }

    /**
     * Returns the subclass's data binding, which onDestroy unbinds; null when the screen has none.
     */
    protected abstract fun getBinding(): ViewDataBinding?

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Only the request code is forwarded; the permissions and grant results are not passed on.
        permissionService.onRequestPermissionResult(requestCode)
    }

    /**
     * Assigned from outside before use; reading any of these lateinit fields earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var uiThreadDispatchQueue: MainThreadQueue
    lateinit var permissionService: AndroidPermissionManager
    lateinit var appRatingService: AppRatingPolicy

    /**
     * Final, so subclasses hook in through onResumeSubscriptions. A fresh group is made on every
     * resume because onPause cancels the previous one, and the connectivity receiver registered
     * here is unregistered in onPause, which keeps the two calls paired.
     */
    final override fun onResume() {
        super.onResume()
        resumed = true
        active = true
        resumeSubscriptions = CancellableGroup()
        registerReceiver(connectivityService, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        onResumeSubscriptions(resumeSubscriptions)
    }

    /**
     * Empty hook; subscriptions added to this group last until the next onPause.
     */
    protected open fun onResumeSubscriptions(subscriptionManager: CancellableGroup) {
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        resumeSubscriptions.cancel()
        unregisterReceiver(connectivityService)
    }

    override fun onCommand(
        messageType: ResultStatus,
        title: String,
        message: String,
    ) {
        // FLOOR_PLAN_ERROR gets a snackbar that shows both title and message; every other status
        // goes through SnackbarFactory, which receives only the message, so title is not shown
        // there.
        if (messageType == ResultStatus.FLOOR_PLAN_ERROR) {
            CustomSnackbar
                .make(contentView, messageType, title, message)
                .show()
            return
        }
        SnackbarFactory
            .makeSnackbar(contentView, message, messageType)
            .show()
    }

    override fun onNavigate(route: Route) {
        showPickerDialog(route, supportFragmentManager)
    }

    /**
     * Returns the route to the calling activity as RESULT_OK and closes, letting any
     * shared-element exit transition run.
     */
    override fun onShow(route: Route) {
        setResultRoute(route)
        finishAfterTransition()
    }

    override fun onHide(route: Route) {
        showConfirmationDialog(route, supportFragmentManager)
    }

    override fun onResume2(route: Route) {
        showErrorDialog(route, supportFragmentManager)
    }

    override fun onPause2(route: Route) {
        showInfoDialog(route, supportFragmentManager)
    }

    override fun onDestroy2(route: Route) {
        showInfoPanelDialog(route, supportFragmentManager)
    }

    fun showConfirmationDialog(route: Route, fragmentManager: FragmentManager) {
        // Each show helper returns early while the activity is finishing, so no dialog fragment is
        // added to a screen that is going away; the route becomes the dialog's arguments bundle.
        if (isFinishing) return
        val dialog = ConfirmationDialog()
        dialog.arguments = route.toBundle()
        dialog.show(fragmentManager, "confirmationDialog")
    }

    fun showPickerDialog(route: Route, fragmentManager: FragmentManager) {
        if (isFinishing) return
        val dialog = PickerDialogFragment()
        dialog.arguments = route.toBundle()
        dialog.show(fragmentManager, "pickerDialog")
    }

    fun showInfoDialog(route: Route, fragmentManager: FragmentManager) {
        if (isFinishing) return
        val dialog = ChoicesDialog()
        dialog.arguments = route.toBundle()
        dialog.show(fragmentManager, "infoDialog")
    }

    fun showInfoPanelDialog(route: Route, fragmentManager: FragmentManager) {
        if (isFinishing) return
        val dialog = InfoDialog()
        dialog.arguments = route.toBundle()
        // Uses the same "infoDialog" tag as showInfoDialog.
        dialog.show(fragmentManager, "infoDialog")
    }

    fun showErrorDialog(route: Route, fragmentManager: FragmentManager) {
        if (isFinishing) return
        val dialog = ErrorDialog()
        dialog.arguments = route.toBundle()
        dialog.show(fragmentManager, "errorDialog")
    }

    fun showLoadingDialog(route: Route, fragmentManager: FragmentManager) {
        if (isFinishing) return
        val dialog = LoadingDialogFragment()
        dialog.arguments = route.toBundle()
        // The "loadingDialog" tag is what dismissLoadingDialog searches for.
        dialog.show(fragmentManager, "loadingDialog")
    }

    fun dismissLoadingDialog(fragmentManager: FragmentManager) {
        // Does nothing if no fragment has the tag or if that fragment is not a
        // LoadingDialogFragment; unlike the show helpers, it has no isFinishing guard.
        val dialog = fragmentManager.findFragmentByTag("loadingDialog")
        if (dialog is LoadingDialogFragment) {
            dialog.dismiss()
        }
    }

    /**
     * Pins the screen to its current orientation: landscape stays landscape, while portrait,
     * undefined or a null configuration all map to portrait.
     */
    protected fun applyOrientationPolicy() {
        val orientation = resources?.configuration?.orientation
        setOrientationSafely(
            this,
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            },
        )
    }

    protected fun lockOrientation() {
        // SCREEN_ORIENTATION_SENSOR lets the device sensor choose the orientation.
        setOrientationSafely(this, ActivityInfo.SCREEN_ORIENTATION_SENSOR)
    }

    /**
     * Final, so subclasses use onStartSubscriptions. Tab activities skip the navigator attach here
     * and the detach in onStop. After a rating dialog is shown, markShown is called in the same
     * pass.
     */
    final override fun onStart() {
        super.onStart()
        startSubscriptions = CancellableGroup()

        if (this !is BaseTabActivity) {
            getNavigator().attach()
        }

        onStartSubscriptions(startSubscriptions)

        if (appRatingService.shouldShow()) {
            ButtonDialog().show(
                supportFragmentManager,
                "appRatingDialog",
            )
            appRatingService.markShown()
        }
    }

    /**
     * Open entry point for routes; by default it only dispatches.
     */
    open fun handleRoute(route: Route) {
        dispatchRoute(route)
    }

    override fun onStop() {
        super.onStop()
        // Cancels everything registered in startSubscriptions, including what onStartSubscriptions
        // added.
        startSubscriptions.cancel()
        if (this !is BaseTabActivity) {
            getNavigator().detach()
        }
    }

    private var resumeSubscriptions = CancellableGroup()
    private var startSubscriptions = CancellableGroup()

    protected open fun onStartSubscriptions(subscriptionManager: CancellableGroup) {
    }

    /**
     * Set true in onResume and back to false in onPostResume, which follows it; isActive reports
     * this value.
     */
    private var active = true

    protected fun isActive() = active

    protected abstract fun getNavigator(): BackNavigableScreen

    /**
     * Writes the route under the same "route" key that routeFromIntent reads in the caller's
     * onActivityResult.
     */
    protected fun setResultRoute(route: Route) {
        val data = Intent()
        data.putExtra("route", route.toUrl())
        setResult(RESULT_OK, data)
    }

    protected fun handleActivityResult(
        data: Intent?,
        onResultSet: () -> Unit,
    ) {
        // Passes a child's route upward only when its first segment passes UrlUtils.isValid; then
        // it becomes this activity's own result and onResultSet runs. A null intent, a missing
        // route or an invalid segment does nothing.
        routeFromIntent(data)?.let { route ->
            if (UrlUtils.isValid(route.getFirstSegment())) {
                setResultRoute(route)
                onResultSet()
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returned route is dispatched, whatever the requestCode or resultCode.
        routeFromIntent(data)?.let { dispatchRoute(it) }
    }

    @Suppress("DEPRECATION")
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // The navigator gets the back press first; the default behavior runs only when it returns
        // false.
        if (getNavigator().onBackPressed()) return
        super.onBackPressed()
    }

    override fun onPostResume() {
        super.onPostResume()
        active = false
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        window.setLightNavigationBar(true)
    }

    open fun setupSnackbarPosition(snackBarView: View) {
    }

    protected open fun dispatchRoute(route: Route) {
        // Every route goes to the navigator from getNavigator; in a BaseTabActivity the active
        // tab's presenter receives it as well.
        getNavigator().setNavigator(route)

        (this as? BaseTabActivity)?.apply {
            getActiveNavigator()?.setNavigator(route)
        }
    }

    /**
     * Checks Google Play Services availability and runs the provided action
     * if available. Handles resolution dialogs as needed.
     */
    fun requireGooglePlayServices(action: () -> Unit) {
        val api = GoogleApiAvailability.getInstance()
        val result = api.isGooglePlayServicesAvailable(this)
        when (result) {
            // A result of 0 runs the action; any other code shows the library's error dialog only
            // when the user can resolve it, and otherwise nothing happens.
            0 -> {
                action()
            }

            else ->
                if (api.isUserResolvableError(result)) {
                    // getErrorDialog can return null, and then no dialog is shown; 123 is the
                    // request code for the resolution result.
                    api.getErrorDialog(this, result, 123)?.show()
                }
        }
    }
}
