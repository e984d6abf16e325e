/*
 * Shows a project's photos in a grid and serves as the view side of ProjectPhotosScreen. onCreate
 * injects members, inflates the layout, gets the screen from a ViewModel provider keyed by its
 * class name, passes this activity to validate, binds the screen and then builds the grid. After
 * that, the screen drives the UI through the overridden callbacks: the add-photo dialog, the image
 * library, the camera and the photo gallery. Picked photos go back to the screen through
 * showPhotos, and onShow stores a route as the result and finishes.
 */
package com.solvodex.app.project

import adapter.LayoutAdapter
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import app.res.InjectionScope
import app.res.DimenRes
import app.res.DimensionResources
import app.res.LayoutIds
import app.ui.binding.FabListBaseBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.solvodex.app.base.BasePhotoActivity
import com.solvodex.app.common.GridSpacingItemDecoration
import com.solvodex.app.common.ImagePicker
import app.display.getStatusBarHeight
import app.content.EventSink
import app.ext.extraRoute
import app.ext.toBundle
import app.ui2.ExternalIntents
import javax.inject.Inject
import app.property.ViewModelHolder
import platform.PermissionType
import project.photos.ProjectPhotosScreen
import project.photos.ProjectPhotosView
import app.projects.ui.AddPhotoOptionsPickerDialog
import app.estimate.PhotoSource
import net.soltezo.Route
import app.ui.dpToPx
import app.ui.resDimen
import app.ui.getIntRes
import app.ui.setPaddingTop
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelWrapper

class RoomProjectPhotoListActivity : BasePhotoActivity(), ProjectPhotosView {
    @Inject lateinit var uiQueue: EventSink

    private lateinit var binding: FabListBaseBinding
    private lateinit var viewModel: ProjectPhotosScreen

    /**
     * The open animation turns the button to an absolute -45 degrees, so it must return to 0
     * afterwards; otherwise it stays tilted and the next rotation(-45f) has nothing to animate.
     */
    private fun resetRotation(button: FloatingActionButton) {
        button.rotation = 0f
    }

    private fun setupRecyclerView() {
        // Read once so the layout manager and the spacing decoration work with the same number of
        // columns.
        val spanCount = getIntRes(DimensionResources.photo_grid_span_count)
        val recyclerView = binding.recyclerView

        recyclerView.layoutManager = GridLayoutManager(this, spanCount)
        // Every photo cell uses the same item layout.
        recyclerView.adapter = LayoutAdapter<ViewModelHolder>(LayoutIds.item_room_project_photo)
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount = spanCount,
                spacing = dpToPx(10),
                includeEdge = true
            )
        )

        val statusBarHeight = recyclerView.context.getStatusBarHeight()
        val headerHeight = recyclerView.resDimen(DimenRes.header_height)

        // The first row starts below the status bar and the header; for example, a 63 px status
        // bar plus a 147 px header gives 210 px of top padding.
        recyclerView.setPaddingTop(statusBarHeight + headerHeight)
    }

    override fun showDialog(route: Route) {
        // The button spins as a cue while the picker opens, then resetRotation snaps it back once
        // the animation ends.
        binding.addButton.let {
            it.animate()
                .rotation(-45f)
                .withEndAction { resetRotation(it) }
                .start()
        }

        // The route travels to the dialog as its arguments bundle, and the tag lets the fragment
        // manager find the dialog.
        AddPhotoOptionsPickerDialog().also {
            it.arguments = route.toBundle()
            it.show(supportFragmentManager, "addPhotoPicker")
        }
    }

    /**
     * Leaving this screen hands the route back to the caller as the activity result and closes the
     * activity.
     */
    override fun onShow(route: Route) {
        setResultRoute(route)
        finish()
    }

    override fun onPhotosSelected(photos: List<PhotoSource>) {
        viewModel.showPhotos(photos)
    }

    override fun getBinding(): FabListBaseBinding {
        return binding
    }

    override fun getNavigator(): ProjectPhotosScreen {
        return viewModel
    }

    override fun openLibraryPicker() {
        ImagePicker.launchImagePicker(this)
    }

    override fun askForCameraPermission() {
        permissionService.requestPermission(this, PermissionType.CAMERA)
    }

    override fun openCameraPicker() {

    }

    override fun onCameraAuthorized() {
        // The path returned when the camera intent is launched is kept as the pending image path.
        setPendingImagePath(ImagePicker.dispatchCameraIntent(this))
    }

    override fun showPhotoOptions(route: Route) {
        startActivityWithRoute(PhotoGalleryActivity::class.java, route)
    }

    override fun navigateToDeviceSettings() {
        ExternalIntents.openAppSettings(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Members are injected before super.onCreate, so they are already set while the base
        // class's onCreate runs.
        InjectionScope.get().injectMembers(this)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_room_project_photo_list)
        // Typed as nullable, so the null branch below uses a plain ViewModelWrapper, and a present
        // lifecycle is attached to a LifecycleViewModel.
        val viewModelLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(
            this,
            ViewModelFactory(viewModelComponentFactory, ProjectPhotosScreen::class.java, viewModelLifecycle, extraRoute())
        )
        // A keyed get returns the same stored ViewModel each time this activity is recreated, so
        // the screen's state outlives configuration changes.
        val key = ProjectPhotosScreen::class.java.canonicalName.orEmpty()
        viewModel = if (viewModelLifecycle == null) {
            provider.get(key, ViewModelWrapper::class.java).wrappedViewModel as ProjectPhotosScreen
        } else {
            val wrapper = provider.get(key, LifecycleViewModel::class.java)
            wrapper.setLifecycle(viewModelLifecycle)
            wrapper.wrappedViewModel as ProjectPhotosScreen
        }

        // The screen gets this activity through validate before the binding sees it.
        viewModel.validate(this)
        binding.viewModel = viewModel

        setupRecyclerView()
        // Applies the new bindings at once rather than on the next frame, so the grid and its
        // padding start from the bound state.
        binding.executePendingBindings()
    }

    override fun onLibraryAuthorized() {
    }
}
