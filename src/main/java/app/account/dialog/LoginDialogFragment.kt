/*
 * Shows a themed login dialog whose layout is bound to a LoginViewBinding model, fetched through
 * ViewModelProviders with a ViewModelFactory built from the argument route and lifecycle.
 * onCreateView must run before onViewCreated, because it injects members and sets the binding that
 * the later step fills in. The model calls back through the LoginView methods: onCommand shows a
 * snackbar, and onResult navigates and closes the dialog. A tap on the root view closes it with
 * the empty link.
 */
package app.account.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import app.base.BaseBindingFragment
import app.ext.argumentRoute
import app.ext.navigateToDialogRoute
import app.navigation.NavigationLinks
import app.res.InjectionScope
import app.res.AppThemes
import app.ui.binding.ListPanelBinding
import app.ui3.ResultStatus
import com.solvodex.app.common.SnackbarFactory
import login.LoginView
import login.LoginViewBinding
import net.soltezo.Route
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class LoginDialogFragment : BaseBindingFragment(), LoginView {

    private lateinit var binding: ListPanelBinding

    /**
     * Any tap on the root view ends the dialog by passing the empty link to onResult.
     */
    private fun onClick(view: View) {
        val route = NavigationLinks.emptyLink()
        onResult(route)
    }

    /**
     * Only the message is put into the snackbar; it is anchored on the binding's loginRoot view
     * and styled by messageType.
     */
    override fun onCommand(messageType: ResultStatus, title: String, message: String) {
        SnackbarFactory.instance.makeSnackbar(binding.loginRoot, message, messageType).show()
    }

    override fun getTheme(): Int {
        return AppThemes.DIALOG_THEME
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        InjectionScope.get().injectMembers(this)
        val newBinding = ListPanelBinding.inflate(layoutInflater)
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val componentFactory = viewModelComponentFactory
        val viewModelClass = LoginViewBinding::class.java
        val data = argumentRoute()
        val lifecycle = lifecycle
        val provider = ViewModelProviders.of(this, ViewModelFactory(componentFactory, viewModelClass, lifecycle, data))
        val viewModel: LoginViewBinding
        // Without a lifecycle, the model is read from a plain ViewModelHolder; otherwise a
        // LifecycleViewModel holder is fetched and handed the lifecycle. Both lookups use the
        // model's canonical name as key, so the stored holder is reused across view recreation.
        if (lifecycle == null) {
            val canonicalName = LoginViewBinding::class.java.canonicalName ?: ""
            val instance = provider.get(canonicalName, ViewModelHolder::class.java).viewModel
            viewModel = instance as LoginViewBinding
        } else {
            val canonicalName = LoginViewBinding::class.java.canonicalName ?: ""
            val holder = provider.get(canonicalName, LifecycleViewModel::class.java)
            holder.setLifecycle(lifecycle)
            val instance = holder.wrappedViewModel
            viewModel = instance as LoginViewBinding
        }
        binding.setPanelModel(viewModel)
        // This fragment is set as delegate so the model's onCommand and onResult calls reach it.
        viewModel.setDelegate(this)
        view.setOnClickListener { onClick(it) }
    }

    override fun getViewBinding(): ListPanelBinding = binding

    /**
     * Navigation is requested before dismiss(), while the dialog is still attached.
     */
    override fun onResult(route: Route) {
        navigateToDialogRoute(route)
        dismiss()
    }
}
