/*
 * Runs the AR room-measurement screen. onCreate inflates the layout, hides Sceneform's
 * plane-discovery hint and keeps the screen on. It then gets an OnboardingView view model through
 * the keyed holder and takes its indicator as the MeasurementInput. Once the AR fragment's view
 * has been laid out, it attaches an ArOverlayRenderer centred on that view. The view model acts as
 * navigator: showResult starts manual project creation and closes this screen, and showDialog
 * opens the tutorial dialog. onDestroy clears the keep-screen-on flag and calls lockOrientation.
 */
package com.solvodex.app.ar

import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import app.ar.transition.ArOverlayRenderer
import app.ar.transition.applyFabSharedElementTransition
import app.bridge.toCommon
import app.bus.ArRoomMeasurementsTutorialDialog
import app.ext.extraRoute
import app.floorplan5.CreateProjectManuallyNavigationDataSource
import app.res.InjectionScope
import app.res.LayoutIds
import app.res.ViewIds
import app.galrilix.MeasurementInput
import app.galrilix.MeasurementRenderer
import app.ui.binding.ViewWithChildBinding
import com.google.ar.sceneform.ux.ArFragment
import com.solvodex.app.base.BaseActivity
import com.solvodex.app.project.createmanually.CreateProjectManuallyActivity
import net.soltezo.Route
import onboarding.OnboardingView
import onboarding.RoomMeasurementView
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class ArRoomMeasurementsActivity : BaseActivity(), RoomMeasurementView {

    private lateinit var viewModel: OnboardingView

    private lateinit var binding: ViewWithChildBinding

    private lateinit var drawingDelegate: MeasurementRenderer

    private lateinit var arUIController: MeasurementInput

    /**
     * Both calls act on the fragment's PlaneDiscoveryController, so the layout must already
     * contain the AR fragment when this runs.
     */
    private fun hidePlaneDiscovery() {
        findArFragment().apply {
            planeDiscoveryController.hide()
            planeDiscoveryController.setInstructionView(null)
        }
    }

    /**
     * The cast fails if the fragment under ar_fragment is missing or is not an ArFragment.
     */
    private fun findArFragment() = supportFragmentManager.findFragmentById(ViewIds.ar_fragment) as ArFragment

    /**
     * Integer halves of the view size: a 1080 by 2159 view gives (540, 1079).
     */
    private fun computeCenter(contentView: View) = Point(
        contentView.width / 2,
        contentView.height / 2
    )

    private fun initDrawingWhenLaidOut() {
        // If the fragment has no view yet, no renderer is created.
        findArFragment().view?.let {
            // A view that is laid out with no pending layout request has final width and height,
            // so the center can be taken now.
            if (it.isLaidOut && !it.isLayoutRequested) {
                drawingDelegate = ArOverlayRenderer(
                    this,
                    arUIController,
                    computeCenter(it),
                    findArFragment()
                )
                arUIController.setRenderer(drawingDelegate)
            } else {
                // Wait for the next layout pass so the center point is known
                val listener = object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener is removed first so that later layout changes do not build
                        // a second renderer.
                        view.removeOnLayoutChangeListener(this)
                        drawingDelegate = ArOverlayRenderer(
                            this@ArRoomMeasurementsActivity,
                            arUIController,
                            computeCenter(view),
                            findArFragment()
                        )
                        arUIController.setRenderer(drawingDelegate)
                    }
                }
                it.addOnLayoutChangeListener(listener)
            }
        }
    }

    override fun getBinding() = binding

    override fun getNavigator() = viewModel

    override fun showResult(navigationData: CreateProjectManuallyNavigationDataSource) {
        startActivity(CreateProjectManuallyActivity.createIntent(this, navigationData.toCommon()))
        // Finishing removes this screen, so going back from project creation does not return to
        // AR.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectionScope.get().injectMembers(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_ar_room_measurements)
        applyOrientationPolicy()
        hidePlaneDiscovery()
        applyFabSharedElementTransition(binding)
        // The screen stays on while measuring, and onDestroy clears the flag again.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val activityLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(
            this,
            ViewModelFactory(
                viewModelComponentFactory,
                OnboardingView::class.java,
                activityLifecycle,
                extraRoute()
            )
        )
        val key = OnboardingView::class.java.canonicalName ?: ""
        // Without a lifecycle the plain holder keeps the view model; otherwise the holder is bound to the lifecycle first
        viewModel = if (activityLifecycle == null) {
            provider.get(key, ViewModelHolder::class.java).viewModel as OnboardingView
        } else {
            val holder = provider.get(key, LifecycleViewModel::class.java)
            holder.setLifecycle(activityLifecycle)
            holder.wrappedViewModel as OnboardingView
        }
        binding.setViewModel(viewModel)
        // arUIController must be set before initDrawingWhenLaidOut, which passes it to the
        // renderer.
        arUIController = viewModel.getIndicator()
        viewModel.validate(this)
        initDrawingWhenLaidOut()
    }

    override fun onDestroy() {
        super.onDestroy()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        lockOrientation()
    }

    override fun showDialog(route: Route, canDismiss: Boolean) {
        val dialog = ArRoomMeasurementsTutorialDialog().apply {
            arguments = Bundle().apply {
                // The Route is stored as its URL string, beside the flag that says whether the
                // dialog can be cancelled.
                putString("route", route.toUrl())
                putBoolean("isDialogCancellable", canDismiss)
            }
        }
        dialog.show(supportFragmentManager, "ar_tutorial")
    }
}
