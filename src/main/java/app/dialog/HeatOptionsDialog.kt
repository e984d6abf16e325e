/*
 * Shows a bottom-sheet measurement form backed by a HeatOptionsScreen view model that is built
 * from the fragment's route argument. Here the view model is obtained and bound in onCreateView,
 * right after injection and inflation. It is then validated with this dialog as its result
 * listener. Any route reported back is navigated to before the sheet is dismissed.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import app.base.BottomSheetFragment
import app.editplan.HeatOptionsScreen
import app.ext.argumentRoute
import app.ext.navigateToDialogRoute
import app.listeners.ResultListener
import app.res.InjectionScope
import app.res.AppThemes
import app.ui.binding.MeasurementFormBinding2
import net.soltezo.Route
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class HeatOptionsDialog : BottomSheetFragment(), ResultListener {

    override fun getTheme() = AppThemes.HEAT_OPTIONS

    private lateinit var binding: MeasurementFormBinding2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection must come before viewModelComponentFactory is read a few lines below.
        InjectionScope.get().injectMembers(this)

        binding = MeasurementFormBinding2.inflate(layoutInflater)
        val injector = viewModelComponentFactory
        val route = argumentRoute()
        val ownerLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(
            this,
            ViewModelFactory(injector, HeatOptionsScreen::class.java, ownerLifecycle, route)
        )
        val key = HeatOptionsScreen::class.java.canonicalName ?: ""
        // Without a lifecycle the view model is kept in a plain holder, otherwise the holder is bound to it
        val viewModel = if (ownerLifecycle == null) {
            provider.get(key, ViewModelHolder::class.java).viewModel as HeatOptionsScreen
        } else {
            val holder = provider.get(key, LifecycleViewModel::class.java)
            holder.setLifecycle(ownerLifecycle)
            holder.wrappedViewModel as HeatOptionsScreen
        }
        binding.setUnitModel(viewModel)

        // Runs after the binding already holds the view model, once for each view creation.
        viewModel.validate(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) =
        (binding.root as ViewGroup).layoutTransition?.setAnimateParentHierarchy(false).let { }

    override fun onResult(route: Route) {
        navigateToDialogRoute(route)
        dismiss()
    }
}
