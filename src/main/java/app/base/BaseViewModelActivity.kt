/*
 * Base Compose activity that drives a view-model controller through the activity lifecycle and
 * serves as its DialogNavigator. onCreate installs the activity as the controller's navigation
 * delegate and runs the controller's onCreate only on a first launch. It then sets the Compose
 * content from the lazily read view model. onResume and onPause map to onAppear and onDisappear,
 * and onDestroy clears the delegate. Navigation requests become dialog fragments whose arguments
 * are the route as a bundle, and dialog results flow back to the controller through
 * dispatchDialogResult.
 */
package app.base

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import app.dialog3.ChoicesDialog
import app.dialog3.ConfirmationDialog
import app.dialog3.ErrorDialog
import app.dialog3.PickerDialogFragment
import app.ext.extraSerializedData
import app.ext.toBundle
import app.platform.AndroidPermissionManager
import app.project.model.ResultStatus
import app.res.InjectionScope
import app.ui.setLightNavigationBar
import com.dralanor.trikot.viewmodels.declarative.controller.factory.AndroidViewModelProviderFactory
import com.solvodex.app.common.SnackbarFactory
import com.solvodex.app.common.dialog.DialogResultData
import com.solvodex.app.common.dialog.ErrorDialogNavigationData
import com.solvodex.app.common.shared.viewmodel.BaseVMDViewModel
import com.solvodex.app.common.shared.viewmodel.BaseVMDViewModelController
import com.solvodex.app.common.shared.viewmodel.DialogNavigator
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import net.soltezo.Route
import kotlin.reflect.KClass

abstract class BaseViewModelActivity<
        VMC : BaseVMDViewModelController<VM, N>,
        VM : BaseVMDViewModel,
        N : DialogNavigator,
        ND
        > : FragmentActivity(), DialogNavigator {

    protected abstract val viewModelController: VMC

    // Read lazily on first access, which happens inside setContent after the controller is
    // available.
    val viewModel: VM by lazy { viewModelController.viewModel }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets the window draw behind the system bars, so the Compose content must apply insets
        // itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        super.onCreate(savedInstanceState)

        viewModelController.setNavigationDelegate(this)

        // The view model controller invokes the setup callback of the view model
        if (savedInstanceState == null) {
            viewModelController.onCreate()
        }

        setContent {
            Content(viewModel)
        }
    }

    protected fun getPermissionService(): AndroidPermissionManager {
        return InjectionScope.get().resolveClass(AndroidPermissionManager::class.java)
    }

    @Composable
    protected abstract fun Content(viewModel: VM)

    override fun onDestroy() {
        // Cleared before super.onDestroy so the controller keeps no reference to the destroyed
        // activity; a recreated activity installs itself again in onCreate.
        viewModelController.setNavigationDelegate(null)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        viewModelController.onDisappear()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        window.setLightNavigationBar(true)
    }

    override fun onResume() {
        super.onResume()
        viewModelController.onAppear()
    }

    // Decodes the intent's serialized navigation data as JSON with the given serializer and passes
    // it to a provider factory scoped to this activity, which returns the view model of
    // requestedClass. A string that does not match the serializer makes Json throw a
    // SerializationException.
    protected fun <T : ViewModel> createViewModel(
        requestedClass: KClass<T>,
        serializer: KSerializer<out ND>,
    ): T {
        val arguments = this.extraSerializedData()
        val navigationData = Json.Default.decodeFromString(serializer, arguments)
        val viewModelFactory = AndroidViewModelProviderFactory.with(
            this,
            navigationData,
        )
        return viewModelFactory.get(requestedClass)
    }

    /**
     * Convenience to dispatch a dialog result.
     *
     * @param resultData Result data to dispatch.
     */
    open fun dispatchDialogResult(resultData: DialogResultData) {
        viewModelController.onDialogResult(resultData)
    }

    /**
     * Dispatch the result of a dialog as a dialog result based on route parameters.
     *
     * @param route Route data to dispatch.
     */
    open fun dispatchRouteResult(route: Route) {
        // Goes through dispatchDialogResult so that subclasses overriding it also see route-based
        // results.
        dispatchDialogResult(
            resultData = DialogResultData.fromRoute(route.toUrl())
        )
    }

    /**
     * Starts [activityClass], with the route put inside the intent of the new activity.
     */
    fun startActivity(
        activityClass: Class<*>,
        route: Route,
        clearTask: Boolean = false,
    ) {
        val intent = Intent(this, activityClass)
        if (clearTask) {
            // Assigning flags replaces any earlier ones; NEW_TASK with CLEAR_TASK clears the
            // existing task so the started activity becomes its root.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        intent.putExtra("route", route.toUrl())
        this.startActivity(intent)
    }

    override fun navigateToChoicesDialog(route: String) {
        ChoicesDialog().apply {
            arguments = Route(route).toBundle()
        }.show(supportFragmentManager, "infoDialog")
    }

    override fun navigateToConfirmationDialog(route: String) {
        showConfirmationDialog(Route(route), supportFragmentManager)
    }

    override fun navigateToErrorDialog(navigationData: ErrorDialogNavigationData) {
        // Converts the navigation data to a route string and reuses the string overload.
        navigateToErrorDialog(route = navigationData.toDialogRoute())
    }

    override fun navigateToErrorDialog(route: String) {
        ErrorDialog().apply {
            arguments = Route(route).toBundle()
        }.show(supportFragmentManager, "errorDialog")
    }

    override fun navigateToPickerDialog(route: String) {
        showPickerDialog(route, supportFragmentManager)
    }

    override fun close() {
        finish()
    }

    // Maps the model's ResultStatus to the UI enum by constant name, so a name missing from the UI
    // enum throws IllegalArgumentException; the snackbar shows only message.
    override fun showMessage(messageType: ResultStatus, title: String?, message: String?) {
        SnackbarFactory
            .makeSnackbar(window.decorView, message, app.ui3.ResultStatus.valueOf(messageType.name))
            .show()
    }

    private fun showConfirmationDialog(route: Route, fragmentManager: FragmentManager) {
        ConfirmationDialog().apply {
            arguments = route.toBundle()
        }.show(fragmentManager, "confirmationDialog")
    }

    private fun showPickerDialog(route: String, fragmentManager: FragmentManager) {
        PickerDialogFragment().apply {
            arguments = Route(route).toBundle()
        }.show(fragmentManager, "pickerDialog")
    }
}
