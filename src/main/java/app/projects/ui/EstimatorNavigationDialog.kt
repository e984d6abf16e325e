/*
 * Bottom-sheet dialog driven by a ProjectFormView model built from the fragment's argument route,
 * with the same injection, inflation and binding steps as the other dialogs here. The model
 * reports back through three callbacks, and each first navigates to a route and dismisses the
 * sheet: showCandidates then starts EstimatorActivityV2, showProjectDetails starts
 * ProductListProjectDetailsActivity, and onResult does nothing more.
 */
package app.projects.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import app.base.BottomSheetFragment
import app.bridge.toCommon
import app.ext.argumentRoute
import app.ext.navigateToDialogRoute
import app.floorplan5.EstimatorNavigationDataSource
import app.project4.ProjectFolderListView
import app.project4.ProjectFormView
import app.res.InjectionScope
import app.res.AppThemes
import app.ui.binding.DialogBinding
import app.ui.focusAndShowKeyboard
import com.solvodex.app.base.BaseActivity
import com.solvodex.app.estimator.EstimatorActivityV2
import com.solvodex.app.project.ProductListProjectDetailsActivity
import net.soltezo.Route
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class EstimatorNavigationDialog : BottomSheetFragment(), ProjectFolderListView {

    private lateinit var binding: DialogBinding
    /**
     * The route is built from the data's resultLegacyRoute, and the same data, converted with
     * toCommon, becomes the estimator intent; with no attached activity the launch is skipped.
     */
    override fun showCandidates(navigationData: EstimatorNavigationDataSource) {
        navigateToDialogRoute(Route(navigationData.resultLegacyRoute))
        dismiss()
        activity?.let {
            it.startActivity(EstimatorActivityV2.createIntent(it, navigationData.toCommon()))
        }
    }

    override fun getTheme(): Int {
        return AppThemes.DIALOG_THEME
    }

    /**
     * Only a BaseActivity host starts the details activity; other hosts just get the navigation
     * and dismissal.
     */
    override fun showProjectDetails(route: Route) {
        navigateToDialogRoute(route)
        dismiss()
        (activity as? BaseActivity)?.startActivityWithRoute(ProductListProjectDetailsActivity::class.java, route)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection comes before inflation so that viewModelComponentFactory is usable in onViewCreated.
        InjectionScope.get().injectMembers(this)
        binding = DialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val factory = viewModelComponentFactory
        val route = argumentRoute()
        val fragmentLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(
            this,
            ViewModelFactory(factory, ProjectFormView::class.java, fragmentLifecycle, route)
        )
        // The class's canonical name keys the provider store, so a repeated onViewCreated on the
        // same fragment gets the stored model instead of a new one.
        val key = ProjectFormView::class.java.canonicalName ?: ""
        // Without a lifecycle the view model is kept in a plain holder, otherwise it is bound to the lifecycle
        val viewModel = if (fragmentLifecycle == null) {
            provider.get(key, ViewModelHolder::class.java).viewModel as ProjectFormView
        } else {
            val holder = provider.get(key, LifecycleViewModel::class.java)
            holder.setLifecycle(fragmentLifecycle)
            holder.wrappedViewModel as ProjectFormView
        }
        binding.setModel(viewModel)
        // Registers this dialog as the ProjectFolderListView whose callbacks the model invokes.
        viewModel.validate(this)
        binding.input.editText.focusAndShowKeyboard(200L)
    }

    /**
     * Called to indicate that the result of the view model action
     */
    override fun onResult(route: Route) {
        navigateToDialogRoute(route)
        dismiss()
    }

}
