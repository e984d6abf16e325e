/*
 * An Android view that serves as the drawing backend for a CanvasLayer controller.
 * setRendererDrawingController registers the view as the controller's DrawingDelegate and, for
 * interactive controllers, creates a pinch detector. Each onDraw stores the platform canvas and
 * passes the safe and total rects to the controller. The delegate primitives (lines, arcs, points,
 * polygons, text and tinted icons) paint only onto that stored canvas. Rects are rebuilt from the
 * view size and the safe area provider's insets. Touches reach the controller as TouchEvent, and
 * pinch scale factors reach it through setScale.
 */
package com.solvodex.app.plan

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.LruCache
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import floorplan.drawing.CanvasLayer
import floorplan.drawing.DrawingDelegate
import app.drawing2.DrawingRect
import app.drawing2.DrawingSize
import app.drawing2.HexColor
import app.drawing2.PlanIcon
import app.drawing2.Point2
import app.ui.icon.Icon
import app.binding2.ImageResolverHolder
import app.touch.event.TouchEvent
import measurement.AnswerMapper
import app.dialog.DimensionsProvider
import app.ui.getDrawableRes
import app.ext.describeAction

class FloorPlanViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), DrawingDelegate {

    /**
     * This is lateinit, so setRendererDrawingController must run before the first onDraw or
     * onTouchEvent; otherwise reading it throws.
     */
    private lateinit var controller: CanvasLayer
    /**
     * Holds the canvas from the latest onDraw and keeps it after onDraw returns. It is null before
     * the first draw, so delegate calls made earlier draw nothing.
     */
    private var canvas: Canvas? = null
    /**
     * Both rects are set only by updateRects, which runs from onSizeChanged or refreshRects;
     * onDraw reads them, so a size must already be known.
     */
    private lateinit var safeRect: DrawingRect
    private lateinit var totalRect: DrawingRect
    /**
     * Stays null unless the controller was interactive when it was attached.
     */
    private var scaleDetector: PinchZoomDetector? = null

    /**
     * Keys combine the icon with the requested size, so each size gets its own rendered bitmap.
     * Since sizeOf is not overridden, the limit is 100 entries.
     */
    private val bitmapCache = LruCache<String, Bitmap>(100)
    private val touchTracker = AnswerMapper()

    /**
     * Its width() and height() are used as the top and bottom insets in updateRects; when it is
     * null, both insets are 0.
     */
    var safeAreaProvider: DimensionsProvider? = null

    /**
     * Dashes are 10 px on and 20 px off, shared by dashed lines and arcs.
     */
    private val dashEffect = DashPathEffect(floatArrayOf(10f, 20f), 0f)

    /**
     * Shared by drawLine and drawArc, which set colour, width, style and path effect on every call
     * so that no setting leaks between them.
     */
    private val strokePaint = Paint().apply {
        isAntiAlias = true
        strokeCap = Paint.Cap.SQUARE
        style = Paint.Style.STROKE
    }

    /**
     * Shared by drawPoint and fillPolygon, which set only the colour on each call.
     */
    private val fillPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
    }

    /**
     * Starts at 12 sp, but measureText and drawText overwrite textSize on every call, so the size
     * from the last call remains.
     */
    private val textPaint = TextPaint().apply {
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            12f,
            context.resources.displayMetrics
        )
    }

    private val imagePaint = android.graphics.Paint()

    /* -------------------------------------------------------------------------
     * DrawingDelegate
     * ------------------------------------------------------------------------- */

    override fun measureText(text: String, textSize: Double): DrawingSize {
        // The size is converted from sp to pixels in the same way drawText does, so the measured
        // box matches the drawn text. getTextBounds returns the tight glyph bounds, not the
        // advance width.
        val bounds = Rect()
        textPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            textSize.toFloat(),
            context.resources.displayMetrics
        )
        textPaint.getTextBounds(text, 0, text.length, bounds)
        return DrawingSize(bounds.width().toDouble(), bounds.height().toDouble())
    }

    override fun drawLine(
        from: Point2,
        to: Point2,
        lineColor: HexColor,
        width: Double,
        dashed: Boolean
    ) {
        // Nothing is drawn when no canvas has been stored yet.
        canvas?.apply {
            strokePaint.apply {
                color = lineColor.argb
                strokeWidth = width.toFloat()
                style = Paint.Style.STROKE
                pathEffect = if (dashed) dashEffect else null
            }
            drawLine(
                from.x.toFloat(),
                from.y.toFloat(),
                to.x.toFloat(),
                to.y.toFloat(),
                strokePaint
            )
        }
    }

    /**
     * Nothing is erased here. invalidate schedules a redraw, and the next onDraw supplies a fresh
     * canvas.
     */
    override fun clear() {
        invalidate()
    }

    override fun drawPoint(position: Point2, pointColor: HexColor, radius: Double) {
        // The radius is in pixels. Because fillPaint is FILL_AND_STROKE, its stroke width slightly
        // enlarges the dot.
        canvas?.drawCircle(
            position.x.toFloat(),
            position.y.toFloat(),
            radius.toFloat(),
            fillPaint.apply { color = pointColor.argb }
        )
    }

    override fun drawImage(
        imageResource: PlanIcon,
        center: Point2,
        size: DrawingSize,
        imageColor: HexColor,
        angle: Double
    ) {
        // An icon at 40.0 by 40.0 gives a key of the icon's string form followed by "_40.0_40.0".
        val cacheKey =
            "${imageResource}_${size.width}_${size.height}"
        // On a miss the bitmap is loaded and cached. A null result is not cached, so a failing
        // icon is looked up again on every call.
        val bitmap =
            bitmapCache[cacheKey] ?: loadBitmap(imageResource, size)?.also {
                bitmapCache.put(cacheKey, it)
            }

        if (bitmap != null) {
            canvas?.apply {
                // save and restore keep the rotation confined to this image. The angle is given in
                // radians and pivots on the centre.
                save()
                rotate(
                    Math.toDegrees(angle).toFloat(),
                    center.x.toFloat(),
                    center.y.toFloat()
                )

                // The top-left corner is the centre minus half the size: a 40 by 40 image centred
                // at (100, 50) starts at (80, 30).
                drawBitmap(
                    bitmap,
                    center.x.toFloat() - size.width.toFloat() / 2,
                    center.y.toFloat() - size.height.toFloat() / 2,
                    imagePaint.apply {
                        // SRC_IN recolours every visible pixel to imageColor while keeping the
                        // icon's alpha shape.
                        colorFilter = PorterDuffColorFilter(
                            imageColor.argb,
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                )
                restore()
            }
        }
    }

    override fun drawText(
        text: String,
        center: Point2,
        size: DrawingSize,
        textColor: HexColor,
        angle: Double,
        textSize: Double
    ) {
        canvas?.apply {
            save()
            rotate(
                Math.toDegrees(angle).toFloat(),
                center.x.toFloat(),
                center.y.toFloat()
            )
            // x is the centre minus half the width, and the baseline is the centre plus half the
            // height. A 30 by 10 box at (100, 50) starts at x 85 with its baseline at y 55.
            drawText(
                text,
                (center.x - size.width / 2).toFloat(),
                (center.y + size.height / 2).toFloat(),
                textPaint.apply {
                    color = textColor.argb
                    this.textSize = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        textSize.toFloat(),
                        context.resources.displayMetrics
                    )
                }
            )
            restore()
        }
    }

    override fun fillPolygon(points: List<Point2>, fillColor: HexColor) {
        val path = Path().apply {
            // The first point starts the outline and each later point extends it; close joins the
            // last point back to the first. An empty list gives an empty path.
            points.forEachIndexed { index, point ->
                if (index == 0) moveTo(point.x.toFloat(), point.y.toFloat())
                else lineTo(point.x.toFloat(), point.y.toFloat())
            }
            close()
        }
        canvas?.drawPath(path, fillPaint.apply { color = fillColor.argb })
    }

    override fun drawArc(
        center: Point2,
        radius: Double,
        startAngleInRadians: Double,
        endAngleInRadians: Double,
        lineColor: HexColor,
        lineWidth: Double,
        dashed: Boolean
    ) {
        canvas?.apply {
            // The arc's oval is the square of side 2·radius around the centre.
            val left = (center.x - radius).toFloat()
            val top = (center.y - radius).toFloat()
            val right = (center.x + radius).toFloat()
            val bottom = (center.y + radius).toFloat()
            val startDeg = Math.toDegrees(startAngleInRadians).toFloat()
            // The sweep is end minus start, so 0 to π/2 gives 90°; an end below the start gives a
            // negative sweep, which runs the other way.
            val sweepDeg = Math.toDegrees(endAngleInRadians - startAngleInRadians).toFloat()

            strokePaint.apply {
                color = lineColor.argb
                strokeWidth = lineWidth.toFloat()
                style = Paint.Style.STROKE
                pathEffect = if (dashed) dashEffect else null
            }

            // useCenter is true, so the stroke also draws both radii and outlines a wedge, not
            // just the arc.
            drawArc(
                left,
                top,
                right,
                bottom,
                startDeg,
                sweepDeg,
                true,
                strokePaint
            )
        }
    }

    /* -------------------------------------------------------------------------
     * View lifecycle
     * ------------------------------------------------------------------------- */

    fun refreshRects() {
        // Rebuilds the rects from the measured size without waiting for a size change, for example
        // after the insets change.
        updateRects(w = measuredWidth, h = measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        // The canvas is stored before the controller gets the rects, so delegate calls made during
        // this draw have a target.
        this.canvas = canvas
        controller.setCanvasRects(safeRect, totalRect)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateRects(w, h)
    }

    /**
     * Events are consumed only for interactive controllers; otherwise false lets them pass to the
     * parent.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean =
        if (controller.isInteractive) handleTouch(event).let { true }
        else false

    /* -------------------------------------------------------------------------
     * Public API
     * ------------------------------------------------------------------------- */

    fun setRendererDrawingController(controller: CanvasLayer) {
        this.controller = controller
        // isInteractive is read once here, so the pinch detector exists only if the controller was
        // interactive at attach time.
        this.controller.setDrawingDelegate(this)
        if (this.controller.isInteractive) {
            scaleDetector = PinchZoomDetector(scaleListener)
        }
        // Requests a draw so the new controller gets a canvas.
        invalidate()
    }

    /* -------------------------------------------------------------------------
     * Internal helpers
     * ------------------------------------------------------------------------- */

    private fun updateRects(w: Int, h: Int) {
        // With h 800 and insets of 24 and 48, the safe rect starts at y 24 and is 728 high, while
        // the total rect stays 800 high.
        val topInset = safeAreaProvider?.width() ?: 0.0
        val bottomInset = safeAreaProvider?.height() ?: 0.0

        safeRect = DrawingRect(
            origin = Point2(0.0, topInset),
            size = DrawingSize(
                width = w.toDouble(),
                height = h.toDouble() - topInset - bottomInset
            )
        )

        totalRect = DrawingRect(
            origin = Point2(0.0, 0.0),
            size = DrawingSize(
                width = w.toDouble(),
                height = h.toDouble()
            )
        )
    }

    private fun loadBitmap(imageResource: PlanIcon, size: DrawingSize): Bitmap? {
        // The icon is mapped by its name, so each PlanIcon needs an Icon with the same name.
        val r = Icon.valueOf(imageResource.name)
        // Returns null when no resolver is set or the resolver gives no id; a drawable that cannot
        // be loaded also yields null.
        val resource = ImageResolverHolder.resolver?.getResourceId(r) ?: return null
        val drawable = context.getDrawableRes(resource) ?: return null
        return renderDrawable(drawable, size)
    }

    // Scales the drawable to fit the container while keeping its aspect ratio and centres it.
    private fun renderDrawable(drawable: Drawable, containerSize: DrawingSize): Bitmap {
        // The ratio falls back to 0 when either intrinsic side is not positive; the else branch
        // then gives a zero-width image centred in the container.
        val aspectRatio = drawable.intrinsicWidth.takeIf { it > 0 && drawable.intrinsicHeight > 0 }
            ?.let { it / drawable.intrinsicHeight.toDouble() } ?: 0.0

        val targetWidth: Int
        val targetHeight: Int
        // The side that limits the fit is fitted. A 200×100 drawable in a 60×60 container gives a
        // ratio of 2 and a 60×30 image, with offsets 0 and 15.
        if (aspectRatio > containerSize.width / containerSize.height) {
            targetWidth = containerSize.width.toInt()
            targetHeight = (targetWidth / aspectRatio).toInt()
        } else {
            targetHeight = containerSize.height.toInt()
            targetWidth = (targetHeight * aspectRatio).toInt()
        }

        // The leftover space is split evenly, which centres the image.
        val leftOffset = (containerSize.width - targetWidth) / 2
        val topOffset = (containerSize.height - targetHeight) / 2

        // The bitmap always has the full container size, with transparent margins around the
        // fitted image.
        return Bitmap.createBitmap(
            containerSize.width.toInt(),
            containerSize.height.toInt(),
            Bitmap.Config.ARGB_8888
        ).also { bitmap ->
            val canvas = Canvas(bitmap)
            drawable.setBounds(
                leftOffset.toInt(),
                topOffset.toInt(),
                (targetWidth + leftOffset).toInt(),
                (targetHeight + topOffset).toInt()
            )
            drawable.draw(canvas)
        }
    }

    private fun handleTouch(event: MotionEvent) {
        // Only two-pointer events are fed to the pinch detector. Every event, including those
        // during a pinch, still goes to the controller.
        if (event.pointerCount == 2) scaleDetector?.onTouchEvent(event)
        controller.onTouchEvent(
            TouchEvent(event.describeAction(), Point2(event.x.toDouble(), event.y.toDouble()))
        )
    }

    private val scaleListener =
        object : PinchZoomDetector.SimpleScaleListener() {
            override fun onScale(detector: PinchZoomDetector): Boolean {
                // Each scale callback passes the detector's factor straight to the controller and
                // reports the event as handled.
                controller.setScale(detector.scaleFactor)
                return true
            }
        }
}
