/*
 * Shows a room project's details screen: it inflates the data-bound layout, gets a
 * ProjectDetailsScreen view model built from the launch route, and sets up three horizontal lists
 * (photos, a snapping plan carousel, and content). The view model calls back through the
 * ProjectDetailsView methods, and most of those open another activity with a route, share or email
 * files, or start the camera or image picker. The plan carousel writes the page it settles on into
 * planSection.info and runs that property's action. restoreCurrentPage reads the same value back
 * whenever the plan list changes. Both binding and viewModel are assigned in onCreate, and every
 * other method relies on that having run first.
 */
package com.solvodex.app.project

import adapter.LayoutAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.animation.PaddingAnimator
import app.ui.binding.HomeContentBinding
import app.bridge.toCommon
import com.dralanor.scratch.core.event.CancellableGroup
import com.rd.PageIndicatorView
import com.solvodex.app.base.BasePhotoActivity
import com.solvodex.app.common.ImagePicker
import com.solvodex.app.estimator.EstimatorActivityV2
import com.solvodex.app.plan.PlanDetailsActivity
import com.solvodex.app.product.ProductDetailsActivity
import com.solvodex.app.project.estimators.EstimatorActivity
import com.solvodex.app.project.relatedcontent.ProjectRelatedDocumentsActivity
import com.solvodex.app.project.relatedcontent.ProjectRelatedVideosActivity
import com.solvodex.app.roomconfiguration.RoomConfigurationActivity
import app.content.EventSink
import decoration.SpacingDecoration
import app.estimate.PhotoSource
import app.ext.extraRoute
import com.solvodex.app.product.RecommendedProductsActivity
import app.ext.toBundle
import app.floorplan.PlanListProperties
import app.animation4.TransitionType
import app.ui2.ExternalIntents
import app.localization2.Localizer
import app.floorplan5.EstimatorNavigationDataSource
import app.floorplan5.ProjectContentNavigation
import app.roomdetails.photos.PhotosSectionProperties
import platform.PermissionType
import app.projectdetails.ProjectDetailsScreen
import app.projectdetails.ProjectDetailsView
import app.projects.ui.MultiEstimatorChoiceDialog
import app.res.InjectionScope
import app.res.LayoutIds
import net.soltezo.Route
import app.share2.IntentHelper
import app.platform.LocalizationKey
import app.ui.dpToPx
import app.ui.setChangeAnimationsEnabled
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class RoomProjectDetailsActivity : BasePhotoActivity(), ProjectDetailsView {

    /**
     * Must be assigned before onResumeSubscriptions runs, which hands it to the toolbar; as a
     * lateinit, reading it while unset throws.
     */
    lateinit var uiQueue: EventSink
    /**
     * Supplies the translated fallback message that the share and email helpers are given for when
     * no external app can handle the files.
     */
    lateinit var localizedStringSource: Localizer
    private lateinit var binding: HomeContentBinding
    private lateinit var viewModel: ProjectDetailsScreen
    /**
     * One instance is needed because the scroll listener must query the same helper that was
     * attached to the plan carousel.
     */
    private val snapHelper = PagerSnapHelper()

    // Jumps to the first page without animation, then restores the swap animation.
    private fun animatePageIndicator() {
        val indicator = binding.sectionSix.indicatorView

        indicator.setAnimationType(TransitionType.NONE)
        indicator.setSelection(0)

        // The 200 ms delay lets the jump to page 0 happen with no animation before SWAP is turned
        // back on, so the first selection is not animated.
        indicator.postDelayed({
            swapIndicatorAnimation(indicator)
        }, 200)
    }


    private fun swapIndicatorAnimation(indicator: PageIndicatorView) {
        indicator.setAnimationType(TransitionType.SWAP)
    }

    private fun setupSectionRecycler() {
        with(binding.sectionFive.recyclerView) {
            layoutManager = LinearLayoutManager(this@RoomProjectDetailsActivity, RecyclerView.HORIZONTAL, false)
            adapter = LayoutAdapter<app.property.ViewModelHolder>(LayoutIds.photoListItem)
            addItemDecoration(SpacingDecoration(dpToPx(5)))
        }
    }

    private fun setupScrollListener() {
        with(binding.sectionSix.recyclerView) {
            // Attaching the pager snap helper makes every fling settle on exactly one plan page.
            snapHelper.attachToRecyclerView(this)
            layoutManager = LinearLayoutManager(this@RoomProjectDetailsActivity,
                RecyclerView.HORIZONTAL,
                false)

            adapter = LayoutAdapter<app.property.ViewModelHolder>(LayoutIds.planListItem)
            itemAnimator = null

            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                // Reports the snapped page to the view model once scrolling settles.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Only the idle state is reported, because positions seen while dragging or
                    // settling are in-between values.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        return
                    }

                    // If there is no layout manager, or no view to snap to (for example an empty
                    // list), nothing is reported.
                    val layoutManager = recyclerView.layoutManager ?: return
                    val snapView = snapHelper.findSnapView(layoutManager) ?: return

                    // For example, swiping to the third plan leaves the snap view at adapter
                    // position 2, so info becomes 2 before its action runs.
                    val index = layoutManager.getPosition(snapView)

                    // The value is set before perform so that the action sees the newly selected
                    // page.
                    viewModel.planSection.info.setValue(index)
                    viewModel.planSection.info.action.perform()
                }
            })
        }
    }

    private fun setupPhotoRecycler() {
        with(binding.sectionSeven.recyclerView) {
            layoutManager = LinearLayoutManager(this@RoomProjectDetailsActivity, RecyclerView.HORIZONTAL, false)
            adapter = LayoutAdapter<app.property.ViewModelHolder>(LayoutIds.contentListItem)
            addItemDecoration(SpacingDecoration(dpToPx(5)))
            // Disables change animations on the content list through the project's extension.
            setChangeAnimationsEnabled(false)
        }
    }

    private fun observeToolbarLayout() {
        val target = binding.toolbar
        // The listener stays registered and runs on every layout pass; ToolbarLayoutListener
        // ignores passes where the size is unchanged.
        target.viewTreeObserver.addOnGlobalLayoutListener(ToolbarLayoutListener(target))
    }


    override fun showEstimatorDialog(route: Route) {
        startActivityWithRoute(EditClientInformationActivity::class.java, route)
    }

    override fun showRenameDialog(route: Route) {
        startActivityWithRoute(RoomProjectProductListActivity::class.java, route)
    }

    override fun showDeleteConfirmation(route: Route) {
        startActivityWithRoute(EstimatorActivity::class.java, route)
    }

    override fun showPlanDialog(route: Route) {
        startActivityWithRoute(RoomProjectStatusActivity::class.java, route)
    }

    override fun onShow(route: Route) {
        // The route is set as the activity result before finishing, so the caller receives it.
        setResultRoute(route)
        finish()
    }

    override fun onPhotosSelected(photos: List<PhotoSource>) {
        viewModel.addItems(photos)
    }

    override fun showProductsPage(navigationData: ProjectContentNavigation) {
        startActivity(
            ProjectRelatedDocumentsActivity.createIntent(this, navigationData.toCommon()))
    }

    override fun showPlanPage() {
    }

    override fun showProjectSaved(pdfFilePath: String) {
        IntentHelper.sharePdfFiles(
            context = this,
            applicationContext = applicationContext,
            files = listOf(pdfFilePath),
            messageIfNotFound = localizedStringSource.translate(LocalizationKey.NO_EXTERNAL_APP)
        )
    }

    override fun showShareOptions(destinationEmail: String, emailBody: String, toAttachedFilesPaths: List<String>) {
        IntentHelper.sendEmailWithAttachments(
            context = this,
            applicationContext = applicationContext,
            destinationEmail = destinationEmail,
            emailBody = emailBody,
            files = toAttachedFilesPaths,
            messageIfNotFound = localizedStringSource.translate(LocalizationKey.NO_EXTERNAL_APP)
        )
    }

    override fun showNotesEditor() {
        ImagePicker.launchImagePicker(this)
    }

    override fun showProductDialog(route: Route) {
        startActivityWithRoute(ProductDetailsActivity::class.java, route)
    }

    override fun getBinding() = binding

    override fun getNavigator() = viewModel

    override fun showShareSheet(route: Route) {
        startActivityWithRoute(PlanDetailsActivity::class.java, route)
    }

    override fun showDitraHeatDialog(route: Route) {
        startActivityWithRoute(RoomConfigurationActivity::class.java, route)
    }

    override fun askForCameraPermission() {
        permissionService.requestPermission(this, PermissionType.CAMERA)
    }

    override fun showLoading() {
    }

    override fun showSettings() {
        // The path returned by the camera intent is kept so the captured photo can be found when
        // the result comes back.
        setPendingImagePath(ImagePicker.dispatchCameraIntent(this))
    }

    override fun showOptionsDialog(route: Route) {
        startActivityWithRoute(RoomProjectPlanOptionsActivity::class.java, route)
    }

    override fun showDeleteProjectDialog(route: Route) {
        startActivityWithRoute(ProjectEditDimensionsActivity::class.java, route)
    }

    override fun navigateToDeviceSettings() {
        ExternalIntents.openDeviceSettings(this)
    }

    override fun showNotesDialog(route: Route) {
        startActivityWithRoute(RoomProjectPhotoListActivity::class.java, route)
    }

    override fun showPhotoDialog(route: Route) {
        startActivityWithRoute(PhotoGalleryActivity::class.java, route)
    }

    override fun showMultiEstimatorDialog(route: Route) {
        // Skips showing the dialog once the activity is finishing.
        if (isFinishing) return
        val fragment = MultiEstimatorChoiceDialog()
        // The route travels as the fragment's arguments bundle, so the dialog can read it.
        fragment.arguments = route.toBundle()
        fragment.show(supportFragmentManager, "MultiEstimatorChoiceDialog")
    }

    override fun showErrorDialog(navigationData: EstimatorNavigationDataSource) {
        startActivity(EstimatorActivityV2.createIntent(this, navigationData.toCommon()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Members are injected before super.onCreate, so they are already set while the base class
        // does its setup.
        InjectionScope.get().injectMembers(this)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutIds.activityRoomProjectDetails)
        // The provider caches the view model under the class's canonical name, and the factory
        // receives the route read from the intent extras.
        viewModel = run {
            val factory = viewModelComponentFactory
            val viewModelType = ProjectDetailsScreen::class.java
            val route = extraRoute()
            val lifecycle = lifecycle
            val provider = ViewModelProviders.of(
                this, ViewModelFactory(
                    viewModelFactory = factory, viewModelClass = viewModelType, lifecycle = lifecycle, data = route))

            when {
                // With no lifecycle, a plain ViewModelHolder is used; otherwise a
                // LifecycleViewModel is fetched and the lifecycle is attached to it before the
                // wrapped screen is unwrapped.
                lifecycle == null -> provider.get(
                    viewModelType.canonicalName.orEmpty(),
                    ViewModelHolder::class.java
                ).wrappedViewModel as ProjectDetailsScreen
                else -> {
                    LifecycleViewModel::class.java.let {
                        provider.get(viewModelType.canonicalName.orEmpty(), it).apply {
                            setLifecycle(lifecycle)
                        }.wrappedViewModel as ProjectDetailsScreen
                    }
                }
            }
        }

        // Validation runs before the view model is handed to the binding.
        viewModel.validate(this)
        binding.data = viewModel
        observeToolbarLayout()
        animatePageIndicator()
        setupScrollListener()
        setupPhotoRecycler()
        setupSectionRecycler()
        // The recommended products banner opens the room's recommended products.
        binding.sectionNine.root.setOnClickListener { startActivityWithRoute(RecommendedProductsActivity::class.java, extraRoute()) }
        // Forces the binding to apply now, so the views show the view model's state before the
        // first frame.
        binding.executePendingBindings()
    }

    override fun onResumeSubscriptions(subscriptionManager: CancellableGroup) {
        super.onResumeSubscriptions(subscriptionManager)
        // The toolbar's subscriptions are tied to the manager, so they end when it is cancelled.
        binding.toolbar.bindSubscriptions(subscriptionManager, uiQueue)

        bindProperty(viewModel.planSection.planList,
            PlanListProperties.plans,
            subscriptionManager
        ) { plans ->
            binding.sectionSix.recyclerView.post {
                restoreCurrentPage(binding.sectionSix.recyclerView)
            }
        }

        bindProperty(viewModel.photosSection,
            PhotosSectionProperties.items,
            subscriptionManager
        ) { items ->

            binding.sectionFive.recyclerView.post {
                // Each time the photo items change, the photo strip goes back to its first item.
                binding.sectionFive.recyclerView.scrollToPosition(0)
            }
        }
    }

    private fun restoreCurrentPage(recyclerView: RecyclerView) {

        // This is the page the scroll listener last stored; for example, a stored 2 scrolls the
        // carousel back to the third plan.
        val index = viewModel.planSection.info.value

        val currentIndex = index.toInt()

        recyclerView.scrollToPosition(currentIndex)
    }

    override fun showInfoPage(navigationData: ProjectContentNavigation) {
        startActivity(
            ProjectRelatedVideosActivity.createIntent(this, navigationData.toCommon()))
    }

    // Offsets the scroll view by the toolbar height whenever the toolbar's measured size changes.
    inner class ToolbarLayoutListener(private val view: View) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Both start at 0, so the first layout pass with a non-zero size always triggers the
         * padding.
         */
        private var lastWidth = 0
        private var lastHeight = 0


        override fun onGlobalLayout() {
            // For example, on the first pass the toolbar measures 1080 by 168 pixels against 0 by
            // 0, so padding is applied; later passes with the same size do nothing.
            if (view.measuredWidth != lastWidth || view.measuredHeight != lastHeight) {
                lastWidth = view.measuredWidth
                lastHeight = view.measuredHeight

                // The scroll view's top padding animates to the toolbar's current height, so
                // content starts below the toolbar.
                PaddingAnimator(binding.scrollView, endPaddingTop = binding.toolbar.measuredHeight).start()
            }
        }
    }

}
