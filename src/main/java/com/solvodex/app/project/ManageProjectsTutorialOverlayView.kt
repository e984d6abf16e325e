/*
 * Draws a tutorial overlay whose cut-out hole moves to a different target view at each tutorial
 * step. The host assigns the target views and then calls setViewModel, which waits for this
 * overlay's layout, copies the step and calls updateHighlight. updateHighlight picks one highlight
 * method per step, and each waits for its own target's layout before asking the ShapeHoleView base
 * to animate.
 */
package com.solvodex.app.project

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.solvodex.app.common.ShapeHoleView
import app.ext.corners
import app.manageprojects.tutorial.ManageProjectsTutorialState
import app.manageprojects.tutorial.ManageProjectsTutorialStep

class ManageProjectsTutorialOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeHoleView(context, attrs, defStyleAttr) {


    /**
     * Assigned by the host; a null view makes its highlight or touch rule skip, except
     * projectItemView, whose absence makes the select step poll.
     */
    var manageProjectsButton: View? = null
    var projectItemView: View? = null
    var manageProjectsToolsPanelView: View? = null
    var tutorialCloseButton: View? = null


    /**
     * Also read by the delayed retry in highlightSelectStep, which stops polling once the step
     * moves on.
     */
    private var currentStep: ManageProjectsTutorialStep =
        ManageProjectsTutorialStep.TAP_TO_OPEN_MANAGE_PROJECTS

    /**
     * The panel part animates only when customHoleRect is set, starting from its corners.
     */
    private fun highlightCloseStep() {
        manageProjectsButton?.let { view ->
            if (view.isLaidOut && !view.isLayoutRequested) animateCircleTo(view)
            else view.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                    // Removing the listener first makes it one-shot, so later relayouts don't
                    // restart the animation.
                    v.removeOnLayoutChangeListener(this)
                    animateCircleTo(v)
                }
            })
        }
        manageProjectsToolsPanelView?.let { view ->
            if (view.isLaidOut && !view.isLayoutRequested)
                customHoleRect?.corners()?.let { animateShapeTransition(view, it.toMutableList()) }
            else view.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                    v.removeOnLayoutChangeListener(this)
                    customHoleRect?.corners()?.let { animateShapeTransition(v, it.toMutableList()) }
                }
            })
        }
    }

    private fun highlightOpenStep() {
        manageProjectsButton?.let { view ->
            if (view.isLaidOut && !view.isLayoutRequested) animateCircleTo(view)
            else view.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                    v.removeOnLayoutChangeListener(this)
                    animateCircleTo(v)
                }
            })
        }
    }

    /**
     * Clears the circle state, then animates a shape from the manage-projects button's corners
     * onto the project item.
     */
    private fun highlightSelectStep() {
        circlePath = null
        circleData = null
        val view = projectItemView
        if (view != null) {
            if (view.isLaidOut && !view.isLayoutRequested) {
                manageProjectsButton?.let { btn ->
                    animateShapeTransition(view, getViewRect(btn).corners().toMutableList())
                }
            } else {
                view.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                        v.removeOnLayoutChangeListener(this)
                        manageProjectsButton?.let { btn ->
                            animateShapeTransition(v, getViewRect(btn).corners().toMutableList())
                        }
                    }
                })
            }
        } else {
            // The project item is not available yet, try again shortly
            postDelayed({
                // Retries every 300 ms while the item view is null, and stops as soon as the step
                // is no longer SELECT_THE_PROJECT.
                if (currentStep == ManageProjectsTutorialStep.SELECT_THE_PROJECT) highlightSelectStep()
            }, 300)
        }
    }

    fun updateHighlight() {
        when (currentStep) {
            ManageProjectsTutorialStep.TAP_TO_OPEN_MANAGE_PROJECTS -> highlightOpenStep()
            ManageProjectsTutorialStep.SELECT_THE_PROJECT -> highlightSelectStep()
            ManageProjectsTutorialStep.TAP_TO_CLOSE_MANAGE_PROJECTS -> highlightCloseStep()
            else -> {}
        }
        // Steps outside the three handled cases leave the hole unchanged, but a redraw still
        // follows.
        invalidate()
    }

    /**
     * A null close button or panel gives an empty Rect, whose contains() is false, so that rule is
     * skipped. Returning false leaves close-button touches unconsumed for the views beneath,
     * returning true swallows panel touches, and all other touches go to ShapeHoleView.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            // Allow touches on the close button through
            val closeBtnRect = tutorialCloseButton?.let { getViewRect(it) } ?: Rect()
            if (closeBtnRect.contains(event.x.toInt(), event.y.toInt())) return false

            // Consume touches on the manage-projects panel
            val panelRect = manageProjectsToolsPanelView?.let { getViewRect(it) } ?: Rect()
            if (panelRect.contains(event.x.toInt(), event.y.toInt())) return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * Before layout, a one-shot listener applies the given state's step later, so the highlight
     * methods never run on an unsized overlay.
     */
    fun setViewModel(viewModel: ManageProjectsTutorialState) {
        if (isLaidOut && !isLayoutRequested) {
            currentStep = viewModel.currentStep
            updateHighlight()
        } else addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                removeOnLayoutChangeListener(this)
                currentStep = viewModel.currentStep
                updateHighlight()
            }
        })
    }


}
