/*
 * Shows a themed dialog whose layout is bound to a DeletionDialogModel, fetched through
 * ViewModelProviders with a ViewModelFactory built from the fragment's argument route and
 * lifecycle. onCreateView must run first, because it injects members and sets the binding that
 * onViewCreated then wires up. The model reports back through onResult, which navigates to the
 * given route and dismisses. A tap on the root view does the same with the empty link.
 */
package app.account.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import app.accountdeletion.DeletionDialogModel
import app.accountdeletion.DeletionDialogView
import app.base.BaseBindingFragment
import app.ext.argumentRoute
import app.ext.navigateToDialogRoute
import app.navigation.NavigationLinks
import app.res.InjectionScope
import app.res.AppThemes
import app.ui.binding.SearchBarBinding
import net.soltezo.Route
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class DeleteAccountDialogFragment: BaseBindingFragment(), DeletionDialogView {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SearchBarBinding

    private fun onClick(view: View) {
        val route = NavigationLinks.emptyLink()
        onResult(route)
    }

    override fun getTheme(): Int {
        return AppThemes.DIALOG_THEME
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection runs before inflation and before onViewCreated, so injected members are in
        // place when the view model is looked up.
        InjectionScope.get().injectMembers(this)
        val newBinding = SearchBarBinding.inflate(layoutInflater)
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val componentFactory = viewModelComponentFactory
        val viewModelClass = DeletionDialogModel::class.java
        val data = argumentRoute()
        val lifecycle = lifecycle
        val provider = ViewModelProviders.of(this, ViewModelFactory(componentFactory, viewModelClass, lifecycle, data))
        val viewModel: DeletionDialogModel
        // With no lifecycle, the model comes from a plain ViewModelHolder; otherwise a
        // LifecycleViewModel holder is used and given the lifecycle. Both are keyed by the model's
        // canonical name, so a recreated view gets the stored holder back rather than a new one.
        if (lifecycle == null) {
            val canonicalName = DeletionDialogModel::class.java.canonicalName ?: ""
            val instance = provider.get(canonicalName, ViewModelHolder::class.java).viewModel
            viewModel = instance as DeletionDialogModel
        } else {
            val canonicalName = DeletionDialogModel::class.java.canonicalName ?: ""
            val holder = provider.get(canonicalName, LifecycleViewModel::class.java)
            holder.setLifecycle(lifecycle)
            val instance = holder.wrappedViewModel
            viewModel = instance as DeletionDialogModel
        }
        binding.setModel(viewModel)
        // Registering this fragment as delegate lets the model call onResult here.
        viewModel.setDelegate(this)
        view.setOnClickListener { onClick(it) }
    }

    override fun getViewBinding(): SearchBarBinding = binding

    override fun onResult(route: Route) {
        navigateToDialogRoute(route)
        dismiss()
    }
}
