/*
 * Picker-themed fragment with a vertical RecyclerView and dividers, backed by an
 * EstimatorMultiDialogScreen model. The model comes from the fragment's argument route through the
 * same provider lookup as the dialogs, is set on the MultiEstimatorBinding and gets this fragment
 * as its delegate; a route it reports is navigated to and the fragment dismissed.
 */
package app.projects.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.LayoutAdapter
import app.base.BaseBindingFragment
import app.ext.argumentRoute
import app.ext.navigateToDialogRoute
import app.listeners.ResultListener
import app.picker.EstimatorMultiDialogScreen
import app.ui.addSimpleDrawableDivider
import app.res.InjectionScope
import app.res.AppThemes
import app.res.DividerSpacing
import app.res.LayoutIds
import app.ui.binding.MultiEstimatorBinding
import net.soltezo.Route
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class MultiEstimatorChoiceDialog : BaseBindingFragment(), ResultListener {

    private lateinit var binding: MultiEstimatorBinding

    /**
     * Uses the picker theme, unlike the dialog theme of the bottom-sheet dialogs.
     */
    override fun getTheme(): Int {
        return AppThemes.PICKER_THEME
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        InjectionScope.get().injectMembers(this)
        binding = MultiEstimatorBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val factory = viewModelComponentFactory
        val route = argumentRoute()
        val fragmentLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(
            this,
            ViewModelFactory(factory, EstimatorMultiDialogScreen::class.java, fragmentLifecycle, route)
        )
        val key = EstimatorMultiDialogScreen::class.java.canonicalName ?: ""
        // Without a lifecycle the view model is kept in a plain holder, otherwise it is bound to the lifecycle
        val viewModel = if (fragmentLifecycle == null) {
            provider.get(key, ViewModelHolder::class.java).viewModel as EstimatorMultiDialogScreen
        } else {
            val holder = provider.get(key, LifecycleViewModel::class.java)
            holder.setLifecycle(fragmentLifecycle)
            holder.wrappedViewModel as EstimatorMultiDialogScreen
        }
        binding.recyclerView.apply {
            // app.property.ViewModelHolder is written out in full because the imported
            // viewmodel.ViewModelHolder would otherwise claim the name.
            adapter = LayoutAdapter<app.property.ViewModelHolder>(LayoutIds.ITEM_LAYOUT)
            addSimpleDrawableDivider(DividerSpacing.ITEM_SPACING, LinearLayoutManager.VERTICAL)
        }
        binding.setViewModel(viewModel)
        // Registers this fragment as the ResultListener, which routes the model's results to
        // onResult.
        viewModel.setDelegate(this)
    }

    /**
     * Exposes the binding to BaseBindingFragment; it is valid only after onCreateView, since the
     * lateinit field throws if read earlier.
     */
    override fun getViewBinding(): MultiEstimatorBinding = binding

    override fun onResult(route: Route) {
        navigateToDialogRoute(route)
        dismiss()
    }
}
