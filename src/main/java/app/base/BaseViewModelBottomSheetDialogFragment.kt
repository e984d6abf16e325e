/*
 * Hosts a bottom sheet drawn with Compose, whose content comes from a VMDViewModel that a
 * controller supplied by a subclass owns. onCreate registers the fragment as the controller's
 * navigation delegate and starts the controller only on a fresh creation. onResume and onPause
 * forward appear and disappear, and onDestroy unregisters the delegate. Dialog results are passed
 * to a BaseViewModelActivity host before the sheet dismisses itself, and requests to open further
 * dialogs throw.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModel
import app.ext.extraSerializedData
import app.project.model.ResultStatus
import app.res.AppThemes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate
import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelController
import com.dralanor.trikot.viewmodels.declarative.controller.factory.AndroidViewModelProviderFactory
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.solvodex.app.common.SnackbarFactory
import com.solvodex.app.common.dialog.DialogResultData
import com.solvodex.app.common.dialog.ErrorDialogNavigationData
import com.solvodex.app.common.shared.viewmodel.DialogResultNavigator
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlin.reflect.KClass

/**
 * Bottom Sheet Dialog Fragment base, which sets the creation and disposal flow of the VMDViewModel
 */
abstract class BaseViewModelBottomSheetDialogFragment<VMC, VM, N, ND> : BottomSheetDialogFragment(),
    DialogResultNavigator where VMC : VMDViewModelController<VM, N>, VM : VMDViewModel, N : VMDNavigationDelegate {

    /**
     * Lazy, so the abstract controller set up by a subclass is not read while this base class is
     * being constructed. The first read caches the controller's view model for the fragment's
     * lifetime.
     */
    private val viewModelLazy = lazy { viewModelController.viewModel }
    protected abstract val viewModelController: VMC
    val viewModel: VM
        get() = viewModelLazy.value

    override fun close() {
        dismiss()
    }

    override fun getTheme(): Int = AppThemes.bottomSheetTheme

    // General implementation of Dialog Result Navigator
    override fun onDialogResult(result: DialogResultData) {
        (activity as? BaseViewModelActivity<*, *, *, *>)?.dispatchDialogResult(result)
        // The sheet dismisses even when the host is not a BaseViewModelActivity; in that case the
        // safe cast yields null and the result goes nowhere.
        dismiss()
    }

    /**
     * Opening another dialog from a bottom sheet is refused: this overload and the four below it
     * all throw IllegalStateException.
     */
    override fun navigateToErrorDialog(route: String) {
        throw IllegalStateException()
    }

    override fun navigateToPickerDialog(route: String) {
        throw IllegalStateException()
    }

    override fun navigateToChoicesDialog(route: String) {
        throw IllegalStateException()
    }

    override fun navigateToConfirmationDialog(route: String) {
        throw IllegalStateException()
    }

    override fun navigateToErrorDialog(navigationData: ErrorDialogNavigationData) {
        throw IllegalStateException()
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
        // Because of type erasure this cast is unchecked, so a subclass must implement N itself
        // for the controller's delegate calls to work.
        viewModelController.setNavigationDelegate(this as N)
        // When state is being restored this call is skipped, so the controller's start logic runs
        // only on a fresh creation.
        if (savedInstanceState == null) {
            viewModelController.onCreate()
        }
    }

    override fun onDestroy() {
        // The delegate is cleared before super.onDestroy, so the controller no longer points at a
        // destroyed fragment.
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
     * The title is ignored. The status is mapped by enum name: a constant named ERROR would map to
     * the app.ui3 constant named ERROR, and valueOf throws IllegalArgumentException if no such
     * name exists.
     */
    override fun showMessage(messageType: ResultStatus, title: String?, message: String?) {
        SnackbarFactory.instance.makeSnackbar(
            requireActivity().window.decorView,
            message,
            app.ui3.ResultStatus.valueOf(messageType.name)
        )
            .show()
    }
}
