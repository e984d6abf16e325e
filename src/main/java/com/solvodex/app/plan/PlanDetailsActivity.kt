/*
 * Hosts the floor plan editor screen and an optional tutorial overlay on top of it. onCreate
 * obtains a PlanEditorView view model through ViewModelFactory, binds it to the layout and
 * registers it in viewModelRegistry. After the first layout, it either shows the tutorial kept in
 * TutorialViewModel or, 250 ms later, calls the view model's onDismissed. Edit-mode changes from
 * the plan view switch which control is visible and show or hide the keyboard. width() and
 * height() act as the floor plan view's safe-area provider, and they read tutorialBinding, so the
 * overlay's add and remove steps must keep that field in step with refreshRects.
 */
package com.solvodex.app.plan

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.banner.TutorialListener
import app.banner.TutorialModel
import com.dralanor.scratch.core.event.CancellableGroup
import com.solvodex.app.base.BaseActivity
import app.ui.binding.ToolbarBinding6
import app.ui.binding.TutorialOverlayBinding2
import app.dialog.DimensionsProvider
import app.dialog.HeatOptionsDialog
import floorplan.edit.EditMode
import floorplan.edit.FloorPlanProperties
import floorplan.edit.MeasureEditorView
import floorplan.edit.PlanEditorView
import app.ext.extraRoute
import app.ext.toBundle
import app.form.CompositeObserver
import app.ui2.OrientationLock
import app.res.InjectionScope
import app.res.BoolResources
import app.res.LayoutIds
import app.res.ViewIds
import net.soltezo.Route
import tutorial.TutorialViewModel
import app.ui.doOnPreDrawWhenMeasured
import app.ui.dpToPx
import app.ui.getBooleanRes
import app.ui.windowY
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class PlanDetailsActivity : BaseActivity(), MeasureEditorView, TutorialListener, DimensionsProvider {

    /**
     * Collects the editor view model and, while shown, the tutorial model; exposed as the
     * navigator.
     */
    private val viewModelRegistry = CompositeObserver()
    override fun getNavigator() = viewModelRegistry

    /**
     * A new provider is built on each access, but it reads the activity's ViewModelStore, so the
     * same TutorialViewModel instance is returned every time, including after recreation.
     */
    private val tutorialViewModel: TutorialViewModel get() {
        return ViewModelProvider(this)[TutorialViewModel::class.java]
    }
    private val tutorialState: TutorialModel? get() = tutorialViewModel.tutorial

    private var tutorialBinding: TutorialOverlayBinding2? = null
    private lateinit var viewModel: PlanEditorView
    private lateinit var binding: ToolbarBinding6
    override fun getBinding() = binding

    /**
     * Runs on the main looper after a delay and reads the lateinit viewModel, which onCreate has
     * assigned by then.
     */
    private class DelayedViewModelTask(private val activity: PlanDetailsActivity) : Runnable {
        override fun run() {
            activity.viewModel.onDismissed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate and before the factory below is built.
        InjectionScope.get().injectMembers(this)

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutIds.activityPlanDetails)

        val route = extraRoute()
        val lifecycle = lifecycle
        val factory = ViewModelFactory(
            viewModelComponentFactory,
            PlanEditorView::class.java,
            lifecycle = lifecycle,
            data = route
        )
        val provider = ViewModelProviders.of(this, factory)
        // Keying the stored view model by the class name means a recreated activity gets back the
        // same instance.
        val name = PlanEditorView::class.java.canonicalName ?: ""
        // Either way, the wrapped PlanEditorView is taken out; the lifecycle-aware holder is also
        // handed the activity lifecycle.
        viewModel = when (lifecycle) {
            null -> provider[name, ViewModelHolder::class.java].wrappedViewModel as PlanEditorView
            else -> provider[name, LifecycleViewModel::class.java].also {
                it.setLifecycle(lifecycle)
            }.wrappedViewModel as PlanEditorView
        }
        viewModel.validate(this)
        binding.setToolbarModel(viewModel)
        viewModelRegistry += viewModel

        // The floor plan view asks this activity for width() and height() to size its safe area.
        binding.appBarContent.floorPlanView.safeAreaProvider = this

        // The overlay reads on-screen positions of views, so it needs a finished layout. The
        // listener removes itself so that it runs only once.
        binding.root.run {
            if (isLaidOut && !isLayoutRequested) {
                if (isTutorialAvailable()) {
                    startTutorial()
                } else {
                    Handler(Looper.getMainLooper()).postDelayed(DelayedViewModelTask(this@PlanDetailsActivity), 250)
                }
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        l: Int,
                        t: Int,
                        r: Int,
                        b: Int,
                        oldL: Int,
                        oldT: Int,
                        oldR: Int,
                        oldB: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        if (isTutorialAvailable()) {
                            startTutorial()
                        } else {
                            Handler(Looper.getMainLooper()).postDelayed(DelayedViewModelTask(this@PlanDetailsActivity), 250)
                        }
                    }
                })
            }
        }
    }

    private fun isTutorialAvailable() = tutorialState != null

    private fun startTutorial() {
        // Nothing is done when no tutorial model is stored.
        val state = tutorialState ?: return

        onCalibrationChanged(state)
    }

    override fun onResumeSubscriptions(subscriptionManager: CancellableGroup) {
        super.onResumeSubscriptions(subscriptionManager)

        subscribeToolsState(subscriptionManager)
    }

    private fun subscribeToolsState(subscriptionManager: CancellableGroup) {
        // Each new edit mode from the plan view is passed to updateToolsState, for as long as
        // subscriptionManager keeps the subscription alive.
        bindProperty(viewModel.planView, FloorPlanProperties.editFloorPlanToolsState, subscriptionManager) { updateToolsState(it) }
    }

    /**
     * Detaches the tutorial model, removes it from the registry and clears the stored copy, so
     * isTutorialAvailable becomes false.
     */
    private fun clearTutorial() {
        tutorialState?.run {
            validate(null)
            viewModelRegistry -= this
            tutorialViewModel.tutorial = null
        }
    }

    private fun attachTutorial(viewModel: TutorialModel) {
        viewModelRegistry += viewModel
        // Stored in TutorialViewModel, the tutorial survives recreation and is shown again by
        // onCreate.
        tutorialViewModel.tutorial = viewModel
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCalibrationChanged(planTutorialViewModel: TutorialModel) {
        TutorialOverlayBinding2.inflate(layoutInflater).also { tutorialBinding ->
            planTutorialViewModel.validate(this)

            // CHANGING transitions animate size changes of the overlay toolbar and its content.
            with(tutorialBinding.toolbarContent.root as ViewGroup) {
                layoutTransition = LayoutTransition().apply { enableTransitionType(LayoutTransition.CHANGING) }
            }

            with (tutorialBinding.toolbarContent.contentContainer) {
                layoutTransition = LayoutTransition().apply { enableTransitionType(LayoutTransition.CHANGING) }
            }

            // The overlay is given the toolbar cells, control views and window Y positions of the
            // canvas and bottom bar, which are only meaningful after layout.
            with(tutorialBinding.overlayView) {
                footerButtonList = mutableListOf(
                    binding.appBarContent.toolbar.firstCell.root,
                    binding.appBarContent.toolbar.secondCell.root,
                    binding.appBarContent.toolbar.thirdCell.root,
                    binding.appBarContent.toolbar.fourthCell.root
                )
                canvasYPositionOnScreen = binding.appBarContent.floorPlanView.windowY
                bottomBarYPositionOnScreen = binding.appBarContent.toolbar.root.windowY
                wallResizeControlView = binding.appBarContent.zoomControls.root
                objectResizeControlView = binding.appBarContent.legend.root
                rotateControlView = binding.appBarContent.rotationControl
            }

            tutorialBinding.setTutorialStep(planTutorialViewModel)
            tutorialBinding.executePendingBindings()

            // Added full screen over the existing content, then faded in from fully transparent.
            window?.addContentView(
                tutorialBinding.root,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )

            with(tutorialBinding.root) {
                alpha = 0F
                animate()
                    .alpha(1F)
                    .start()
            }

            // Assigned before refreshRects runs, so width() sees the overlay.
            this.tutorialBinding = tutorialBinding
            attachTutorial(planTutorialViewModel)

            // Portrait is forced only when the resource asks for it and OrientationLock allows it;
            // otherwise the normal policy applies, if allowed.
            if (getBooleanRes(BoolResources.forcePortraitTutorial) && OrientationLock.canSetOrientation(this)) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                if (OrientationLock.canSetOrientation(this)) {
                    applyOrientationPolicy()
                }
            }

            // Once the overlay is measured, the floor plan view recomputes its rects using the
            // overlay toolbar height from width().
            tutorialBinding.root.doOnPreDrawWhenMeasured {
                binding.appBarContent.floorPlanView.refreshRects()
            }
        }
    }

    /**
     * At most one of the four controls is visible: ROTATE_OBJECT, RESIZE_OBJECT, MAIN and
     * RESIZE_LINE each show their own, and any other mode hides all four.
     */
    private fun updateToolsState(toolsState: EditMode) {
        with(binding.appBarContent) {
            rotationControl.isVisible = toolsState == EditMode.ROTATE_OBJECT
            legend.root.isVisible = toolsState == EditMode.RESIZE_OBJECT
            toolbar.root.isVisible = toolsState == EditMode.MAIN
            zoomControls.root.isVisible = toolsState == EditMode.RESIZE_LINE

            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Resize modes focus their valueInput and show the keyboard; other modes hide it using
            // the root's window token. If a lookup finds no valueInput, nothing happens.
            val valueEditText = when (toolsState) {
                EditMode.RESIZE_OBJECT -> legend.root.findViewById<View>(ViewIds.valueInput)
                EditMode.RESIZE_LINE -> zoomControls.root.findViewById<View>(ViewIds.valueInput)
                else -> binding.root
            }
            if (valueEditText != null) {
                when (toolsState) {
                    EditMode.RESIZE_OBJECT,
                    EditMode.RESIZE_LINE -> {
                        valueEditText.requestFocus()
                        inputMethodManager.showSoftInput(valueEditText, InputMethodManager.SHOW_IMPLICIT)
                    }
                    else -> {
                        inputMethodManager.hideSoftInputFromWindow(valueEditText.windowToken, 0)
                    }
                }
            }
        }
    }

    /**
     * With the overlay shown, this returns its toolbar's measured height when that height is at
     * least 54dp, otherwise 100dp (an unmeasured height of 0 gives 100dp). Without the overlay, it
     * returns 16dp.
     */
    override fun width(): Double {
        return tutorialBinding?.run {
            (toolbarContent?.root?.measuredHeight ?: 0).takeIf { it >= dpToPx(54) }?.toDouble() ?: dpToPx(100).toDouble()
        } ?: dpToPx(16).toDouble()
    }

    /**
     * Returns the tallest visible bottom control plus 10dp. A visible toolbar of 56 px gives 56 +
     * dpToPx(10), and no visible control gives just 10dp.
     */
    override fun height(): Double {
        return with(binding.appBarContent) {
            val heights = arrayOf(toolbar.root, zoomControls.root, legend.root)
                .filter { it.isVisible }
                .map { it.measuredHeight }

            (heights.maxOrNull() ?: 0) + dpToPx(10).toDouble()
        }
    }

    override fun onWidthChanged(route: Route) {
        // The route is passed as the dialog's arguments under the tag "editHeatOptions".
        HeatOptionsDialog().apply { arguments = route.toBundle() }.show(supportFragmentManager, "editHeatOptions")
    }

    override fun onLengthChanged(route: Route) {
        startActivityWithRoute(AddObjectCategoryActivity::class.java, route)
    }

    /**
     * Does nothing without an overlay; otherwise it fades the overlay out and removes it only when
     * the animation ends.
     */
    override fun onDismissRequested() {
        with(tutorialBinding ?: return) {
            root.animate()
                ?.alpha(0F)
                ?.withEndAction {
                    dismissTutorial(this, this@PlanDetailsActivity)
                }
                ?.start()
        }
    }

    companion object {
        /**
         * Order matters: tutorialBinding is nulled before refreshRects, so width() already
         * returns its 16dp fallback. Orientation goes back to SENSOR only where OrientationLock
         * allows setting it.
         */
        private fun dismissTutorial(tutBinding: TutorialOverlayBinding2, activity: PlanDetailsActivity) {
            (tutBinding.root.parent as ViewGroup).removeView(tutBinding.root)
            // After unbinding, the binding is no longer used; the activity field is cleared next.
            tutBinding.unbind()
            activity.tutorialBinding = null
            activity.clearTutorial()
            activity.binding.appBarContent.floorPlanView.refreshRects()

            if (OrientationLock.canSetOrientation(activity)) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
        }
    }
}
