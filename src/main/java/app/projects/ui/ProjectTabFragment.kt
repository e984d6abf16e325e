/*
 * Shows the project list and acts as the FolderView for a FolderPresenter, which calls its show
 * methods to open activities or dialogs for a given Route. onCreateView injects members and
 * inflates the binding, and onViewCreated then fetches the presenter, binds it, sets up the list
 * and reacts to its state property. An optional tutorial overlay is added on top of the activity
 * window. Its state lives in a DialogStateViewModel, so it outlives the view, and onViewCreated
 * rebuilds the overlay when state is still stored.
 */
package app.projects.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.res.InjectionScope
import app.R
import app.base.TabFragment
import app.bridge.toCommon
import app.display.DensityUtils
import app.form.CompositeObserver
import app.manageprojects.tutorial.ManageProjectsTutorialState
import app.floorplan5.CreateProjectManuallyNavigationDataSource
import app.floorplan5.EstimatorListNavigationDataSource
import app.floorplan5.EstimatorNavigationDataSource
import app.ext.argumentRoute
import app.ext.startActivityForRoute
import app.ext.toBundle
import platform.PermissionType
import app.projectlist.FolderPresenter
import app.projectlist.FolderView
import app.projectlist.ProjectListViewProperties
import net.soltezo.Route
import app.ui2.ExternalIntents
import app.ui.binding.MainBinding
import app.ui.binding.ManageProjectsTutorialBinding
import app.ui.dpToPxFloat
import app.ui.resDimen
import com.dralanor.scratch.core.event.CancellableGroup
import com.solvodex.app.ar.ArRoomMeasurementsActivity
import com.solvodex.app.estimator.EstimatorActivityV2
import com.solvodex.app.project.FolderActivity
import com.solvodex.app.project.ProductListProjectDetailsActivity
import com.solvodex.app.project.RoomProjectDetailsActivity
import com.solvodex.app.project.createmanually.CreateProjectManuallyActivity
import com.solvodex.app.project.estimators.EstimatorListActivity
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class ProjectTabFragment : TabFragment(), FolderView {
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: MainBinding
    private lateinit var viewModel: FolderPresenter
    /**
     * Holds the presenter and, while the tutorial is active, its state; getPresenter returns it.
     */
    private val observers = CompositeObserver()
    private val projectAdapter = ProjectsListAdapter()
    /**
     * Non-null only while the tutorial overlay is in the window; removeTutorialView clears it.
     */
    private var tutorialBinding: ManageProjectsTutorialBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection runs first, so injected members are ready before the view setup here and in
        // onViewCreated uses them.
        InjectionScope.get().injectMembers(this)
        binding = MainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The factory gets a null lifecycle here, and the presenter is read from a ViewModelHolder
        // keyed by its class name, so the same instance is returned while this fragment's store
        // lives, including across view recreation.
        val provider = ViewModelProviders.of(
            this,
            ViewModelFactory(
                viewModelComponentFactory,
                FolderPresenter::class.java,
                null,
                argumentRoute()
            )
        )
        val canonicalName = FolderPresenter::class.java.canonicalName ?: ""
        viewModel = provider.get(canonicalName, ViewModelHolder::class.java).viewModel as FolderPresenter

        // The presenter receives this view before it is set on the binding and added to the
        // observers.
        viewModel.validate(this)
        binding.mainModel = viewModel
        observers.add(viewModel)
        setupRecyclerView()
        ProjectTabViewHelper.trackRecyclerViewScroll(binding.tabs.root)
        // Each emitted list state is handed to ProjectTabViewHelper together with the adapter, the
        // tabs panel and the add button.
        bindViewModelProperty(viewModel, ProjectListViewProperties.stateProperty) { state ->
            ProjectTabViewHelper.attach(state, projectAdapter, binding.tabs.root, binding.fab)
        }

        // Tutorial state stored before a recreation is still held by DialogStateViewModel, so the
        // overlay is rebuilt here.
        if (hasTutorialViewModel()) {
            showTutorialIfNeeded()
        }
    }

    override fun setupSubscriptions(subscriptionManager: CancellableGroup) {
        super.setupSubscriptions(subscriptionManager)
        // The overlay highlight is refreshed only once the view exists; with no overlay nothing
        // happens.
        if (isViewCreated()) {
            tutorialBinding?.tutorialOverlay?.updateHighlight()
        }
    }

    /**
     * Undoes showError: the root is detached from the window content it was added to, the binding
     * is unbound, and the stored state is cleared so onViewCreated will not show the overlay
     * again.
     */
    private fun removeTutorialView(manageBinding: ManageProjectsTutorialBinding) {
        (manageBinding.root.parent as ViewGroup).removeView(manageBinding.root)
        manageBinding.unbind()
        tutorialBinding = null
        clearTutorialViewModel()
    }

    override fun getViewBinding(): MainBinding = binding

    override fun showStatus(route: Route) {
        startActivityForRoute(ArRoomMeasurementsActivity::class.java, route)
    }

    override fun getPresenter(): CompositeObserver = observers

    /**
     * Uses the activity's fragment manager, unlike the other dialogs here, which use
     * childFragmentManager and so belong to this fragment; when no activity is attached nothing is
     * shown.
     */
    override fun showList(route: Route) {
        activity?.let {
            MoveProjectsToFolderDialog().apply {
                // Dialogs read this bundle back with argumentRoute when they build their models.
                arguments = route.toBundle()
            }.show(it.supportFragmentManager, "MoveProjectsToFolderDialog")
        }
    }

    override fun askForCameraPermission() {
        permissionService.requestPermission(requireActivity(), PermissionType.CAMERA)
    }

    override fun showItemDetails(route: Route) {
        CreateFolderDialog().apply {
            arguments = route.toBundle()
        }.show(childFragmentManager, "createProjectFolderDialog")
    }

    override fun showMenu(route: Route) {
        startActivityForRoute(FolderActivity::class.java, route)
    }

    override fun showHeader(route: Route) {
        startActivityForRoute(RoomProjectDetailsActivity::class.java, route)
    }

    /**
     * Fades the overlay out and removes it only when the fade ends, then slides the list back from
     * the 120 dp offset that showError applied.
     */
    override fun hideKeyboard() {
        tutorialBinding?.let { manageBinding ->
            manageBinding.root.animate()
                .alpha(0f)
                .withEndAction {
                    removeTutorialView(manageBinding)
                }
                ?.start()
        }

        binding.pager.recyclerView.animate()
            .translationY(0f)
            .start()
    }

    /**
     * Needs an attached activity as the intent's context; when detached nothing starts.
     */
    override fun showProgress(navigationData: CreateProjectManuallyNavigationDataSource) {
        activity?.let {
            startActivity(
                CreateProjectManuallyActivity.createIntent(
                    it,
                    navigationData.toCommon()
                )
            )
        }
    }

    override fun navigateToDeviceSettings() {
        ExternalIntents.openDeviceSettings(requireActivity())
    }

    override fun showCamera(route: Route) {
        startActivityForRoute(ProductListProjectDetailsActivity::class.java, route)
    }

    override fun showProject(route: Route) {
        RenameProjectDialog().apply {
            arguments = route.toBundle()
        }.show(childFragmentManager, "renameProjectDialog")
    }

    override fun showEstimatorList(navigationData: EstimatorListNavigationDataSource) {
        activity?.let {
            it.startActivity(
                EstimatorListActivity.createIntent(
                    it,
                    navigationData.toCommon()
                )
            )
        }
    }

    override fun showMessage(navigationData: EstimatorNavigationDataSource) {
        activity?.let {
            it.startActivity(
                EstimatorActivityV2.createIntent(
                    it,
                    navigationData.toCommon()
                )
            )
        }
    }

    override fun showEditor(route: Route) {
        ProjectListFiltersFragment().apply {
            arguments = route.toBundle()
        }.show(childFragmentManager, "projectListFiltersDialog")
    }

    override fun showSelection(route: Route) {
        RenameFolderDialog().apply {
            arguments = route.toBundle()
        }.show(childFragmentManager, "renameFolderDialog")
    }

    override fun showPreview(route: Route) {
        EstimatorNavigationDialog().apply {
            arguments = route.toBundle()
        }.show(childFragmentManager, "CreateProjectDialogFragment")
    }

    override fun showFolder(route: Route) {
        val button = binding.fab
        // The button turns to -45 degrees and is reset to 0 when the animation ends, so each call
        // starts from the same angle.
        button.animate().rotation(-45f).withEndAction { button.rotation = 0f }.start()

        ProjectTypePickerDialog().apply {
            arguments = route.toBundle().apply {
                // The picker gets the bottom navigation height plus the system navigation bar
                // height as its bottom margin, e.g. 168 and 126 give 294.
                putInt(
                    "param_bottom_margin",
                    resDimen(R.dimen.bottom_navigation_height) + DensityUtils.navigationBarHeight(context)
                )
            }
        }.show(childFragmentManager, "projectCreationPicker")
    }

    /**
     * Builds the tutorial overlay: the toolbar buttons, the tabs panel and, once laid out, the
     * first list row are handed to the overlay view before the state is bound.
     */
    override fun showError(manageProjectsTutorialViewModel: ManageProjectsTutorialState) {
        val manageBinding = ManageProjectsTutorialBinding.inflate(layoutInflater)
        manageBinding.tutorialOverlay.manageProjectsButton = manageBinding.tutorialToolbar.rightButton
        manageBinding.tutorialOverlay.tutorialCloseButton = manageBinding.tutorialToolbar.closeButton
        manageBinding.tutorialOverlay.manageProjectsToolsPanelView = binding.tabs.root
        attachProjectItemView(manageBinding)
        manageBinding.model = manageProjectsTutorialViewModel
        // Bindings are applied at once so the overlay shows the state on its first frame rather
        // than after the next binding pass.
        manageBinding.executePendingBindings()
        val contentView = manageBinding.root
        // Added to the activity window at full size, so it covers the whole screen, not just this
        // fragment; with no activity it is not added.
        activity?.window?.addContentView(
            contentView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // It starts transparent and fades in while the list moves down 120 dp.
        contentView.alpha = 0f
        contentView.animate().alpha(1f).start()
        binding.pager.recyclerView.animate().translationY(dpToPxFloat(120)).start()
        // Storing the state is posted to run after the current main-thread work, whereas
        // tutorialBinding is set right away below.
        binding.root.post {
            setTutorialViewModel(manageProjectsTutorialViewModel)
        }
        tutorialBinding = manageBinding
    }

    private fun setupRecyclerView() {
        binding.pager.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = projectAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(-1) is true whenever the list is scrolled away from the
                    // top, so contentLayout is selected exactly then.
                    binding.contentLayout.isSelected = this@apply.canScrollVertically(-1)
                }
            })
        }

        // The toolbar is given the list after its layout manager and adapter are set.
        binding.toolbar.setRecyclerView(binding.pager.recyclerView)
    }

    private fun obtainViewModel(): DialogStateViewModel {
        // ViewModelProvider(this) returns the same DialogStateViewModel for this fragment on every
        // call, and it survives configuration changes.
        return ViewModelProvider(this).get(DialogStateViewModel::class.java)
    }

    private fun getTutorialViewModel(): ManageProjectsTutorialState? {
        return obtainViewModel().state
    }

    private fun setTutorialViewModel(manageProjectsTutorialViewModel: ManageProjectsTutorialState) {
        // The state joins the observers before it is stored; clearTutorialViewModel undoes both
        // steps.
        observers.addAndAttach(manageProjectsTutorialViewModel)
        obtainViewModel().state = manageProjectsTutorialViewModel
    }

    private fun hasTutorialViewModel(): Boolean {
        return getTutorialViewModel() != null
    }

    private fun showTutorialIfNeeded() {
        val manageProjectsTutorialViewModel = getTutorialViewModel() ?: return
        showError(manageProjectsTutorialViewModel)
    }

    /**
     * Does nothing when no state is stored.
     */
    private fun clearTutorialViewModel() {
        val tutorialViewModel = getTutorialViewModel() ?: return
        observers.remove(tutorialViewModel)
        obtainViewModel().state = null
    }

    private fun attachProjectItemView(manageBinding: ManageProjectsTutorialBinding) {
        // findViewByPosition returns null until adapter position 0 has a laid-out view, which
        // includes an empty list; retries repeat every 100 ms.
        val itemView = binding.pager.recyclerView.layoutManager?.findViewByPosition(0)
        if (itemView == null) {
            // The first item is not laid out yet; try again shortly.
            binding.pager.recyclerView.postDelayed({
                attachProjectItemView(manageBinding)
            }, 100)
        } else {
            manageBinding.tutorialOverlay.projectItemView = itemView
        }
    }
}
