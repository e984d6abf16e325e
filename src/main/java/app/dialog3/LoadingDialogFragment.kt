/*
 * Shows a dialog that the user cannot cancel, bound to a MessageView view model, and turns each
 * route the fragment receives into a dialog navigation followed by a dismiss. onCreateView injects
 * members and inflates the binding, then onViewCreated builds or reuses the view model and binds
 * it. The binding field is lateinit, so it must be set in onCreateView before onViewCreated or
 * getViewBinding read it.
 */
package app.dialog3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import app.base.BaseBindingFragment
import app.dialog2.MessageView
import app.ext.argumentRoute
import app.ext.navigateToDialogRoute
import app.listeners.ResultListener
import app.res.InjectionScope
import app.res.AppThemes
import app.ui.binding.ViewBindingBase
import net.soltezo.Route
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class LoadingDialogFragment : BaseBindingFragment(), ResultListener {

    private lateinit var binding: ViewBindingBase

    override fun getTheme(): Int {
        return AppThemes.LoadingDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Injection runs before anything else, so injected members are in place by onViewCreated.
        InjectionScope.get().injectMembers(this)
        binding = ViewBindingBase.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val vmc = viewModelComponentFactory
        val key = MessageView::class.java
        val navigateTo = argumentRoute()
        val lifecycle = lifecycle

        val vmf = ViewModelFactory(vmc, key, lifecycle, navigateTo)
        val vmp = ViewModelProviders.of(this, vmf)
        // With no lifecycle, a plain ViewModelHolder is used; otherwise a LifecycleViewModel is
        // used and given the lifecycle before the wrapped view model is read.
        val vm = if (lifecycle == null) {
            // The canonical class name is the store key, so a recreated fragment gets back the
            // same holder from its ViewModelStore.
            val className = MessageView::class.java.canonicalName ?: ""
            val holder = vmp.get(className, ViewModelHolder::class.java)
            holder.wrappedViewModel as MessageView
        } else {
            val className = MessageView::class.java.canonicalName ?: ""
            val holder = vmp.get(className, LifecycleViewModel::class.java)
            holder.setLifecycle(lifecycle)
            holder.wrappedViewModel as MessageView
        }
        binding.setItem(vm)
        vm.setDelegate(this)
        // Back press and outside taps do nothing; in this class only onResult dismisses.
        setCancelable(false)
    }

    override fun getViewBinding() = binding

    override fun onResult(route: Route) {
        navigateToDialogRoute(route)
        dismiss()
    }
}
