/*
 * Shows the projects in a folder as a vertical list and acts as the view for a ProjectListScreen
 * view model, which drives it through the ProjectListView callbacks. onCreate injects members,
 * obtains the view model by class-name key with the launching route, validates and binds it, then
 * sets up the list and scroll tracking. Each time subscriptions start, the view model's state
 * property is observed and every state is applied to the adapter, tools bar and floating button
 * through ProjectTabViewHelper. Callbacks either show a dialog fragment that gets the route as its
 * arguments, or start another activity from a route or from navigation data converted with
 * toCommon.
 */
package com.solvodex.app.project

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.bridge.toCommon
import com.dralanor.scratch.core.event.CancellableGroup
import com.solvodex.app.ar.ArRoomMeasurementsActivity
import com.solvodex.app.base.BaseActivity
import com.solvodex.app.estimator.EstimatorActivityV2
import com.solvodex.app.project.createmanually.CreateProjectManuallyActivity
import com.solvodex.app.project.estimators.EstimatorListActivity
import app.ext.extraRoute
import app.ext.toBundle
import app.projects.ProjectListScreen
import app.projects.ProjectListView
import app.ui2.ExternalIntents
import app.floorplan5.CreateProjectManuallyNavigationDataSource
import app.floorplan5.EstimatorListNavigationDataSource
import app.floorplan5.EstimatorNavigationDataSource
import platform.PermissionType
import app.projectlist.ProjectListViewProperties
import app.projects.ui.ProjectTabViewHelper
import app.projects.ui.EstimatorNavigationDialog
import app.projects.ui.MoveProjectsToFolderDialog
import app.projects.ui.ProjectTypePickerDialog
import app.projects.ui.ProjectsListAdapter
import app.projects.ui.RenameProjectDialog
import app.res.InjectionScope
import app.res.LayoutIds
import net.soltezo.Route
import app.ui.binding.MainTabProjectsBaseBinding
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class FolderActivity : BaseActivity(), ProjectListView {

    private lateinit var binding: MainTabProjectsBaseBinding
    private lateinit var viewModel: ProjectListScreen

    /**
     * Created with the activity so the same adapter is handed to the list in setupRecyclerView and
     * to every state update.
     */
    private val projectsAdapter = ProjectsListAdapter()

    override fun getBinding(): MainTabProjectsBaseBinding? = binding

    override fun getNavigator(): ProjectListScreen = viewModel

    override fun showProjectOptions(route: Route) {
        // The button turns 45 degrees anticlockwise and snaps back to 0 when the turn ends, while
        // the type picker opens.
        val fab = binding.fab

        fab.animate()
            .rotation(-45f)
            .withEndAction {
                fab.rotation = 0f
            }
            .start()

        // Each dialog gets the route as its arguments bundle and is shown under a fixed tag in the
        // support fragment manager.
        val fragment = ProjectTypePickerDialog()
        fragment.arguments = route.toBundle()
        fragment.show(supportFragmentManager, "projectCreationPicker")
    }

    override fun showProjectDetails(route: Route) {
        val fragment = RenameProjectDialog()
        fragment.arguments = route.toBundle()
        fragment.show(supportFragmentManager, "renameProjectDialog")
    }

    /**
     * Navigation data is converted with toCommon before the target activity builds its intent from
     * it.
     */
    override fun showEstimatorList(navigationData: EstimatorListNavigationDataSource) {
        startActivity(
            EstimatorListActivity.createIntent(
                this,
                navigationData.toCommon()
            )
        )
    }

    override fun askForCameraPermission() {
        // The request goes through permissionService with this activity as the requesting host.
        permissionService.requestPermission(this, PermissionType.CAMERA)
    }

    override fun showProductList(route: Route) {
        val estimatorNavigationDialog = EstimatorNavigationDialog()
        estimatorNavigationDialog.arguments = route.toBundle()
        estimatorNavigationDialog.show(supportFragmentManager, "CreateProjectDialogFragment")
    }

    override fun showNotice(navigationData: EstimatorNavigationDataSource) {
        startActivity(
            EstimatorActivityV2.createIntent(
                this,
                navigationData.toCommon()
            )
        )
    }

    /**
     * Base subscriptions start first; the state observer is then registered against the same group
     * passed in.
     */
    override fun onStartSubscriptions(subscriptionManager: CancellableGroup) {
        super.onStartSubscriptions(subscriptionManager)
        // Every state value re-attaches the helper with the adapter, the tools bar root and the
        // floating button, so the list and controls follow the current mode.
        observeProperty(viewModel, ProjectListViewProperties.stateProperty, subscriptionManager) { mode ->
            ProjectTabViewHelper.attach(mode, projectsAdapter, binding.toolsBinding.root, binding.fab)
        }
    }

    /**
     * Like showCameraPlan and showProjectActions, this starts an activity from the route rather
     * than showing a dialog.
     */
    override fun showProjectMenu(route: Route) {
        startActivityWithRoute(ProductListProjectDetailsActivity::class.java, route)
    }

    override fun navigateToDeviceSettings() {
        ExternalIntents.openDeviceSettings(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Members are injected before super.onCreate, so they are set before the base class and
        // viewModelComponentFactory are used.
        InjectionScope.get().injectMembers(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityFolder)
        val creator = viewModelComponentFactory
        val route = extraRoute()
        val activityLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(
            this,
            ViewModelFactory(creator, ProjectListScreen::class.java, activityLifecycle, route)
        )
        // The same class-name key each time, so the provider hands back the stored holder after a
        // configuration change.
        val key = ProjectListScreen::class.java.canonicalName ?: ""
        // With a lifecycle the view model holder is bound to it before the view model is taken out
        viewModel = if (activityLifecycle == null) {
            provider.get(key, ViewModelHolder::class.java).viewModel as ProjectListScreen
        } else {
            val holder = provider.get(key, LifecycleViewModel::class.java)
            holder.setLifecycle(activityLifecycle)
            holder.wrappedViewModel as ProjectListScreen
        }
        // validate runs before binding, and executePendingBindings applies the bound model to the
        // views at once rather than on the next frame, before the list is set up.
        viewModel.validate(this)
        binding.setModel(viewModel)
        binding.executePendingBindings()

        setupRecyclerView()

        // Scroll tracking is attached to the tools bar root after the recycler view already has
        // its layout manager and adapter.
        ProjectTabViewHelper.trackRecyclerViewScroll(binding.toolsBinding.root)
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.listContainer.recyclerView
        // Vertical and not reversed, so the first project is at the top.
        recyclerView.layoutManager = LinearLayoutManager(
            recyclerView.context,
            RecyclerView.VERTICAL,
            false
        )
        // Change animations are switched off so an updated row is redrawn in place instead of
        // cross-fading; the cast expects the default item animator, a SimpleItemAnimator, and
        // throws for any other kind.
        recyclerView.adapter = projectsAdapter
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The toolbar is given the same recycler view, after its adapter and layout manager are
        // set.
        binding.toolbar.setRecyclerView(binding.listContainer.recyclerView)
    }

    override fun showDialog(navigationData: CreateProjectManuallyNavigationDataSource) {
        startActivity(CreateProjectManuallyActivity.createIntent(this, navigationData.toCommon()))
    }

    override fun showProjectSelection(route: Route) {
        val fragment = MoveProjectsToFolderDialog()
        fragment.arguments = route.toBundle()
        fragment.show(supportFragmentManager, "MoveProjectsToFolderDialog")
    }

    /**
     * Opens the AR room measurement screen straight from the route, with no dialog in between.
     */
    override fun showCameraPlan(route: Route) {
        startActivityWithRoute(ArRoomMeasurementsActivity::class.java, route)
    }

    override fun showProjectActions(route: Route) {
        startActivityWithRoute(RoomProjectDetailsActivity::class.java, route)
    }
}
