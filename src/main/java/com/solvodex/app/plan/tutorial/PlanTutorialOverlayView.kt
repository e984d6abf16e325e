/*
 * Tutorial overlay that uses ShapeHoleView to cut highlight holes around parts of the plan screen.
 * setViewModel applies a HoleConfig: it grows a polygon hole from its centroid or morphs it from
 * the previous one, places a circle over one footer button, may dismiss the keyboard, and opens a
 * hole around one of three toolbars named by string. Screen positions from the public Y fields and
 * from views are turned into offsets inside this overlay.
 */
package com.solvodex.app.plan.tutorial

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import app.banner.HoleConfig
import app.bridge.toCommon
import app.drawing3.GeometryUtils
import app.share2.DampedSineInterpolator
import app.ui.dpToPx
import app.ui.screenY
import app.ui.windowRect
import com.solvodex.app.common.ShapeHoleView
import tutorial.OverlayHole

class PlanTutorialOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ShapeHoleView(context, attrs, defStyle) {

    /**
     * Read only when updateCanvasOffset runs at first layout, so this must be set before then;
     * later changes are not picked up.
     */
    var canvasYPositionOnScreen: Int = 0
    var bottomBarYPositionOnScreen: Int = 0
    var wallResizeControlView: View? = null
    var objectResizeControlView: View? = null
    var rotateControlView: View? = null
    private var bottomBarYOffset: Int = 0

    var footerButtonList = mutableListOf<View>()

    init {
        setLayerType(LAYER_TYPE_HARDWARE, null)
        // In the constructor the view is normally not laid out yet, so a one-shot listener
        // computes the offsets at first layout.
        if (isLaidOut && !isLayoutRequested) {
            updateCanvasOffset()
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    layout: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    layout.removeOnLayoutChangeListener(this)
                    updateCanvasOffset()
                }
            })
        }
    }

    /**
     * Converts the stored screen positions into offsets from this overlay's top: a canvas at
     * screen Y 300 over an overlay at 100 gives 200.
     */
    private fun updateCanvasOffset() {
        canvasYOffset = canvasYPositionOnScreen - screenY
        bottomBarYOffset = bottomBarYPositionOnScreen - screenY
    }


    /**
     * Only the first index is used, and it must be valid for footerButtonList or the lookup
     * throws. An empty list removes the circle.
     */
    private fun applyFooterHoles(footerButtonHoleIndices: List<Int>) {
        if (footerButtonHoleIndices.isNotEmpty())
            animateCircleTo(footerButtonList[footerButtonHoleIndices[0]])
        else
            clearCircle()

    }

    /**
     * A toolbar hole starts only when none exists, using the first name; unknown names or unset
     * views do nothing. An existing hole goes to animateCustomHole only once the list is empty.
     */
    private fun applyCustomHoles(customHoles: List<String>) {
        if (customHoleRect == null && customHoles.isNotEmpty()) {
            val targetView = when (customHoles[0]) {
                "WALL_RESIZE_TOOLBAR" -> wallResizeControlView
                "OBJECT_RESIZE_TOOLBAR" -> objectResizeControlView
                "ROTATE_TOOLBAR" -> rotateControlView
                else -> null
            }
            if (targetView != null) {
                animateShapeTo(targetView)
            }
        } else if (customHoleRect != null && customHoles.isEmpty()) {
            animateCustomHole()
        }
    }

    private fun hideKeyboardIf(closeKeyboard: Boolean) {
        if (closeKeyboard) {
            // Taking focus pulls it off any focused text field before the soft keyboard is hidden
            // for this window.
            requestFocus()
            val imm =
                this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    private fun applyHoleShapes(holeShapes: List<OverlayHole>) {
        // The points are stored before the centroid check, so a null centroid leaves them in place
        // with no animation.
        if (shapePoints.isEmpty() && holeShapes.isNotEmpty()) {
            val points = holeShapes[0].points
            shapePoints.addAll(points)
            val centroid = GeometryUtils.centroid(points) ?: return

            ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener { animation ->
                    val progress = animation.animatedValue as Float
                    val animatedPath = buildPathFromCenter(points, centroid, progress)
                    shapePath = animatedPath
                    postInvalidateOnAnimation()
                }
                duration = 400
                interpolator = DampedSineInterpolator(0.3, 5.0)
                start()
            }
        } else if (shapePoints.isNotEmpty() && holeShapes.isNotEmpty() && shapePoints != holeShapes) {
            val points = holeShapes[0].points
            ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener { animation ->
                    val progress = animation.animatedValue as Float
                    shapePath = buildPathFromOld(points, progress, shapePoints)
                    postInvalidateOnAnimation()
                }
                duration = 400
                interpolator = AccelerateDecelerateInterpolator()

                // shapePoints keeps the old outline during the morph, which buildPathFromOld reads
                // each frame. It takes the new points only on end, so a canceled run keeps the old
                // ones.
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {}

                    override fun onAnimationEnd(p0: Animator) {
                        shapePoints.clear()
                        shapePoints.addAll(points)
                    }

                    override fun onAnimationCancel(p0: Animator) {}

                    override fun onAnimationRepeat(p0: Animator) {}
                })
                start()
            }
        }
    }

    /**
     * The footer circle's vertical center sits half the view's height below the bottom bar's top,
     * in overlay coordinates.
     */
    override fun getCenterY(view: View): Int = bottomBarYOffset + view.height / 2

    fun setViewModel(viewModel: HoleConfig) {
        // The shape, footer, keyboard and redraw steps run together: now if layout is current,
        // otherwise once at the next layout.
        val block = fun() {
            applyHoleShapes(viewModel.holeShapes.map { it.toCommon() })
            applyFooterHoles(viewModel.footerButtonHoleIndices)
            hideKeyboardIf(viewModel.closeKeyboard)
            invalidate()
        }

        if (isLaidOut && !isLayoutRequested) {
            block()
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    layout: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    layout.removeOnLayoutChangeListener(this)
                    block()
                }
            })
        }

        // Custom holes are always applied on the next layout pass.
        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                layout: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                layout.removeOnLayoutChangeListener(this)
                // If the view is already laid out and nothing requests layout, this waits for a
                // later layout; each call adds another such listener.
                applyCustomHoles(viewModel.customHoles)
            }
        })
    }

    /**
     * Maps a view's window rect into overlay Y by subtracting screenY and lifting it 10 dp; X is
     * left unchanged.
     */
    override fun getViewRect(view: View): Rect {
        val viewRect = view.windowRect
        return Rect(
            viewRect.left,
            viewRect.top - screenY - 10.dpToPx(),
            viewRect.right,
            viewRect.bottom - screenY - 10.dpToPx()
        )
    }
}
