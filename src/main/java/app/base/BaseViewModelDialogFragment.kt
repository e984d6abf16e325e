/*
 * Hosts a Compose dialog whose content comes from a VMDViewModel that a controller supplied by a
 * subclass owns. Its lifecycle is tied to the controller in a fixed order: the delegate is set and
 * the controller started in onCreate, appear and disappear are sent on resume and pause, and the
 * delegate is cleared in onDestroy. Unlike the bottom sheet base, requests to open further dialogs
 * are silently ignored rather than thrown.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import app.ext.extraSerializedData
import app.project.model.ResultStatus
import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate
import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelController
import com.dralanor.trikot.viewmodels.declarative.controller.factory.AndroidViewModelProviderFactory
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.solvodex.app.common.SnackbarFactory
import com.solvodex.app.common.dialog.ErrorDialogNavigationData
import com.solvodex.app.common.shared.viewmodel.DialogNavigator
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlin.reflect.KClass

/**
 * Dialog Fragment for ViewModels, which sets the creation and disposal flow of the VMDViewModel
 */
abstract class BaseViewModelDialogFragment<VMC, VM, N, ND> : DialogFragment(),
    DialogNavigator where VMC : VMDViewModelController<VM, N>, VM : VMDViewModel, N : VMDNavigationDelegate {

    /**
     * This is read lazily so that the subclass's abstract controller is not touched during base
     * construction; the view model is cached after the first access.
     */
    private val viewModelLazy = lazy { viewModelController.viewModel }
    protected abstract val viewModelController: VMC
    val viewModel: VM
        get() = viewModelLazy.value

    override fun close() {
        dismiss()
    }

    @Composable
    protected abstract fun renderContent(viewModel: VM)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                renderContent(viewModel)
            }
        }

    override fun onResume() {
        super.onResume()
        viewModelController.onAppear()
    }

    override fun onPause() {
        super.onPause()
        viewModelController.onDisappear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is unchecked at runtime, so subclasses must themselves implement N.
        viewModelController.setNavigationDelegate(this as N)
        // A null bundle marks a fresh creation, so restored instances do not run the controller's
        // onCreate again.
        if (savedInstanceState == null) {
            viewModelController.onCreate()
        }
    }

    override fun onDestroy() {
        // The delegate is cleared ahead of super.onDestroy so the controller keeps no reference to
        // the destroyed dialog.
        viewModelController.setNavigationDelegate(null)
        super.onDestroy()
    }

    /**
     * Creates the ViewModel of [requestedClass] for this fragment, from the navigation data deserialized with [serializer]
     */
    protected fun <T : ViewModel> createViewModel(requestedClass: KClass<T>, serializer: DeserializationStrategy<ND>): T =
        AndroidViewModelProviderFactory.with(this, Json.Default.decodeFromString(serializer, extraSerializedData()))
            .get(requestedClass)

    /**
     * The title is dropped, and the status enum is converted by name through valueOf, which throws
     * if app.ui3.ResultStatus has no constant of the same name.
     */
    override fun showMessage(messageType: ResultStatus, title: String?, message: String?) {
        SnackbarFactory.instance.makeSnackbar(
            requireActivity().window.decorView,
            message,
            app.ui3.ResultStatus.valueOf(messageType.name)
        )
            .show()
    }

    /**
     * This override and the four that follow are empty, so a view model's request for a nested
     * dialog does nothing here.
     */
    override fun navigateToErrorDialog(route: String) {

    }

    override fun navigateToPickerDialog(route: String) {

    }

    override fun navigateToChoicesDialog(route: String) {

    }

    override fun navigateToConfirmationDialog(route: String) {

    }

    override fun navigateToErrorDialog(navigationData: ErrorDialogNavigationData) {

    }
}
