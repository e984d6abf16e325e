package com.solvodex.app.common

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import app.drawing2.Point2
import app.drawing3.GeometryUtils
import app.ext.center
import app.ext.corners
import app.res.ColorRes
import app.share2.DampedSineInterpolator
import app.ui.dpToPx
import app.ui.getColorRes
import app.ui.screenY
import app.ui.windowRect
import app.ui.windowX
import app.ui.windowY
import kotlin.math.max

/**
 * Full-size overlay with holes cut through it. Touches inside a hole reach the views below, and
 * all other touches are consumed.
 */
open class ShapeHoleView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attr, defStyleAttr) {

    private val backgroundPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = context.getColorRes(ColorRes.overlay)
    }

    private val clearPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        pathEffect = CornerPathEffect(4.dpToPx().toFloat())
    }

    init {
        // The CLEAR paint erases only this view's own layer buffer, so the holes show the views
        // underneath.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        // Watches this view itself. Any change of its size drops all holes.
        viewTreeObserver.addOnGlobalLayoutListener(MeasuredSizeListener(this, this))
    }

    data class CircleData(val radius: Int, val centerX: Int, val centerY: Int)

    protected var circlePath: Path? = null
    protected var circleData: CircleData? = null
    protected var shapePath: Path? = null
    protected var shapePoints: MutableList<Point2> = mutableListOf()
    private var currentPath: Path? = null
    private var circleAnimator: ValueAnimator? = null
    protected var customHoleRect: Rect? = null
    /**
     * Added to every y of the shape paths built here. Circle paths do not get it.
     */
    protected var canvasYOffset = 0

    /**
     * Built fresh on each read, in the order shape, circle, current.
     */
    private val activePaths: List<Path>
        get() {
            val paths = mutableListOf<Path>()
            shapePath?.let { paths.add(it) }
            circlePath?.let { paths.add(it) }
            currentPath?.let { paths.add(it) }
            return paths
        }

    /**
     * Shrinks the circle to radius 0 over 250 ms. circleData is cleared only when the animation
     * ends, and circlePath stays set as a zero-radius circle.
     */
    protected fun clearCircle() {
        circleAnimator?.cancel()
        circleData?.let { circle ->
            ValueAnimator.ofInt(circle.radius, 0).apply {
                addUpdateListener { animator ->
                    val path = Path().apply {
                        addCircle(circle.centerX.toFloat(), circle.centerY.toFloat(), (animator.animatedValue as Int).toFloat(), Path.Direction.CW)
                    }
                    circlePath = path
                    postInvalidateOnAnimation()
                }
                duration = 250L
                interpolator = AccelerateInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {}

                    override fun onAnimationEnd(p0: Animator) {
                        circleData = null
                    }

                    override fun onAnimationCancel(p0: Animator) {}

                    override fun onAnimationRepeat(p0: Animator) {}
                })
                start()
            }
        }
    }

    /**
     * Collapses the hole rect's corners onto their centroid over 400 ms. currentPath is left as
     * the collapsed shape.
     */
    protected fun animateCustomHole() {
        customHoleRect?.let { rect ->
            val startPoints = rect.corners()
            ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener { animator ->
                    val progress = animator.animatedValue as Float
                    val path = startPoints.let { start -> buildMorphPath(start, progress) }
                    currentPath = path
                    postInvalidateOnAnimation()
                }
                duration = 400L
                interpolator = AccelerateDecelerateInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {}

                    override fun onAnimationEnd(p0: Animator) {
                        customHoleRect = null
                    }

                    override fun onAnimationCancel(p0: Animator) {}

                    override fun onAnimationRepeat(p0: Animator) {}
                })
                start()
            }
        }
    }

    protected fun animateShapeTransition(view: View, previousPoints: MutableList<Point2>) {
        // previousPoints is read at each corner index, so it needs at least as many points as the
        // rect has corners.
        customHoleRect = getViewRect(view)
        val newPoints = customHoleRect!!.corners()
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animator ->
                val progress = animator.animatedValue as Float
                currentPath = buildPathFromOld(newPoints, progress, previousPoints)
                postInvalidateOnAnimation()
            }
            duration = 400L
            interpolator = DampedSineInterpolator(amplitude = 0.3, frequency = 5.0)
        }
        animator.start()
    }

    protected fun animateCircleTo(view: View) {
        val centerY = getCenterY(view)
        val centerX = getCenterX(view)
        val radius = getRadius(view)
        CircleData(
            radius = radius,
            centerX = centerX,
            centerY = centerY
        ).apply {
            // CircleData is a data class, so the same center and radius as the current circle does
            // not restart the grow animation.
            if (this != circleData) {
                circleData = this
                circleAnimator = ValueAnimator.ofInt(0, radius).apply {
                    addUpdateListener { animator ->
                        val path = Path().apply {
                            addCircle(centerX.toFloat(), centerY.toFloat(), (animator.animatedValue as Int).toFloat(), Path.Direction.CW)
                        }
                        circlePath = path
                        postInvalidateOnAnimation()
                    }
                    duration = 400
                    interpolator = DampedSineInterpolator(amplitude = 0.3, frequency = 5.0)
                    start()
                }
            }
        }
    }

    protected fun animateShapeTo(view: View) {

        customHoleRect = getViewRect(view)
        // Every corner starts at the rect center, so the hole grows out of a point.
        val center = customHoleRect!!.center()
        val endPoints = customHoleRect!!.corners()
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animator ->
                val path = buildPathFromCenter(endPoints, center, animator.animatedValue as Float)
                currentPath = path
                postInvalidateOnAnimation()
            }
            duration = 400L
            interpolator = DampedSineInterpolator(amplitude = 0.3, frequency = 5.0)
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Dims the whole canvas first, then each hole path is cleared from it.
        canvas.drawPaint(backgroundPaint)

        activePaths.forEach { path ->
            canvas.drawPath(path, clearPaint)
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event is also consumed.
        event?.let { touchEvent ->
            activePaths.forEach { path ->
                if (path.toRegion().contains(touchEvent.x.toInt(), touchEvent.y.toInt())) {
                    // Touch is inside a hole, so we let it through to the views below
                    return false
                }
            }
            // Touch is on the overlay, so we consume the touch event
            return true
        }
        return true
    }


    open fun getCenterX(view: View): Int {
        return view.windowX + view.width / 2
    }

    open fun getCenterY(view: View): Int {
        return view.windowY + view.height / 2
    }

    open fun getRadius(view: View): Int {
        // Half the larger side. For a 100×60 view this gives 50, which spans the width, but the
        // corners, about 58 from the center, stay outside the circle.
        return max(view.measuredHeight, view.measuredWidth) / 2
    }

    open fun getViewRect(view: View): Rect {
        val rect = view.windowRect
        // Only top and bottom are shifted, by screenY. Left and right keep window x.
        return Rect(rect.left, rect.top - screenY, rect.right, rect.bottom - screenY)
    }

    /**
     * Generates a Path that shrinks the shape given by `startPoints` towards its centroid.
     *
     * Each point is moved towards the centroid of all points by the fraction `progress` of its
     * distance to it, and the moved points are joined into a closed `Path`.
     *
     * @param progress A float value between 0.0 and 1.0, representing the current progress of the animation.
     *                 A value of 0.0 represents the start shape, and 1.0 collapses it onto the centroid.
     * @return A `Path` object representing the shrunk shape at the given `progress`.
     */
    private fun buildMorphPath(startPoints: List<Point2>, progress: Float): Path {

        val centroid = GeometryUtils.centroid(startPoints) as Point2

        // startPoints is read at these four indices, so it needs at least four points, and only
        // the first four are drawn.
        val endPoints = listOf(
            centroid,
            centroid,
            centroid,
            centroid
        )

        return Path().apply {
            endPoints.forEachIndexed { index, end ->
                val start = startPoints[index]
                with(GeometryUtils) {
                    // The shift is progress times the distance to the centroid. For corner (0,0)
                    // of a 100×50 rect, the centroid is (50,25), about 55.9 away, so at 0.5 the
                    // shift is about 28.
                    shiftPerpendicular(start,
                        start,
                        end,
                        start.distance(end) * progress
                    )
                }.also { p ->
                    if (index == 0) {
                        // The offset is added after the shift, so it moves the whole shape without
                        // changing the morph.
                        moveTo(p.x.toFloat(), p.y.toFloat() + canvasYOffset)
                    } else {
                        lineTo(p.x.toFloat(), p.y.toFloat() + canvasYOffset)
                    }
                }
            }
            close()
        }
    }

    private fun Path.toRegion(): Region {
        val rectF = RectF()
        this.computeBounds(rectF, true)
        val region = Region()
        // The clip is the path bounds truncated to ints, so a fractional right or bottom edge
        // loses its last partial pixel.
        region.setPath(this, Region(rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(), rectF.bottom.toInt()))

        return region
    }


    /**
     * Generates a Path representing a morphing shape from an old set of points to a new set of points.
     *
     * This function creates a Path by moving each point of the old shape towards its
     * corresponding point in the new shape based on the given progress (0.0 to 1.0).
     *
     * @param newPoints A List of `Point2` objects representing the final shape's points.
     * @param progress A float value between 0.0 and 1.0, representing the current progress of the animation.
     *                 A value of 0.0 returns the path with the old shape's points, and 1.0 returns the path with the new shape's points.
     * @param oldPoints A List of `Point2` objects representing the initial shape's points.
     * @return A `Path` object representing the morphed shape at the given `progress`.
     */
    protected fun buildPathFromOld(
        newPoints: List<Point2>,
        progress: Float,
        oldPoints: MutableList<Point2>
    ): Path {

        return Path().apply {
            // The loop runs over newPoints, so oldPoints must be at least as long.
            newPoints.forEachIndexed { index, end ->
                val start = oldPoints[index]
                with(GeometryUtils) {
                    shiftPerpendicular(start,
                        start,
                        end,
                        start.distance(end) * progress
                    )
                }.also { p ->
                    if (index == 0) {
                        moveTo(p.x.toFloat(), p.y.toFloat() + canvasYOffset)
                    } else {
                        lineTo(p.x.toFloat(), p.y.toFloat() + canvasYOffset)
                    }
                }
            }
            close()
        }
    }

    /**
     * Generates a Path representing a shape that grows from a center point to a set of endpoints.
     *
     * This function creates a Path where each endpoint moves from the center point towards itself,
     * based on the percentage of the overall path between the center point and each endpoint.
     *
     * @param points A list of `Point2` objects representing the final positions of each point.
     * @param center The `Point2` object representing the center from which points start to grow.
     * @param progress A float value between 0.0 and 1.0, representing the current progress of the animation.
     *                 A value of 0.0 returns a path where all points are at the center, while 1.0 returns a path where all points reach their relative endpoints.
     * @return A `Path` object representing the animated shape at the given progress.
     */
    protected fun buildPathFromCenter(
        points: List<Point2>,
        center: Point2,
        progress: Float,
    ): Path {
        val path = Path()
        // At progress 0 every point sits at the center, which gives an empty path.
        points.forEachIndexed { index, endPoint ->
            val newPoint = with(GeometryUtils) {
                shiftPerpendicular(center,
                    center,
                    endPoint,
                    (center.distance(endPoint) * progress)
                )
            }
            if (index == 0) {
                path.moveTo(newPoint.x.toFloat(), newPoint.y.toFloat() + canvasYOffset)
            } else {
                path.lineTo(newPoint.x.toFloat(), newPoint.y.toFloat() + canvasYOffset)
            }
        }
        path.close()
        return path
    }

    /**
     * Drops all hole paths whenever the measured size of the watched view changes.
     */
    class MeasuredSizeListener(private val view: View, private val holeView: ShapeHoleView) : ViewTreeObserver.OnGlobalLayoutListener {

        private var lastWidth = 0

        private var lastHeight = 0

        override fun onGlobalLayout() {
            // Starts at 0, so the first layout with a non-zero size already clears the holes.
            if (view.measuredWidth != lastWidth || view.measuredHeight != lastHeight) {
                lastWidth = view.measuredWidth
                lastHeight = view.measuredHeight
                // Running animators are not stopped here, so their next update sets a path again.
                holeView.circlePath = null
                holeView.circleData = null
                holeView.shapePath = null
                holeView.customHoleRect = null
                holeView.currentPath = null
            }
        }
    }
}
