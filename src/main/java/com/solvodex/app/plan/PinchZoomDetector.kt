/*
 * Turns a stream of touch events into pinch-scale callbacks on a ScaleListener. Each event goes
 * through onTouchEvent. It finds the focal point and the span of the active pointers, starts or
 * ends a scale gesture against touchSlop, and on moves reports the current/previous span ratio
 * through scaleFactor. All span fields persist between events, so events must arrive in stream
 * order starting with ACTION_DOWN.
 */
package com.solvodex.app.plan

import android.view.MotionEvent
import app.ui.dpToPx
import kotlin.math.abs
import kotlin.math.hypot

class PinchZoomDetector(private val listener: ScaleListener) {

    interface ScaleListener {
        fun onScaleBegin(detector: PinchZoomDetector): Boolean
        fun onScaleEnd(detector: PinchZoomDetector)
        fun onScale(detector: PinchZoomDetector): Boolean
    }

    /**
     * By default it accepts every gesture start, and onScale returns false, so the previous span
     * is never advanced and scaleFactor keeps measuring from where the gesture began.
     */
    open class SimpleScaleListener : ScaleListener {
        override fun onScaleBegin(detector: PinchZoomDetector): Boolean = true
        override fun onScaleEnd(detector: PinchZoomDetector) {}
        override fun onScale(detector: PinchZoomDetector): Boolean = false
    }

    companion object

    /**
     * Ratio of the span now to the last accepted span, for example 250 / 200 = 1.25. It is 1 while
     * no previous span has been recorded.
     */
    val scaleFactor: Float get() = previousSpan.takeIf { it > 0 }?.let { currentSpan / it } ?: 1f

    private var focusX: Float = 0.0f
    private var focusY: Float = 0.0f
    private var currentSpan: Float = 0.0f
    private var previousSpan: Float = 0.0f
    private var spanBase: Float = 0.0f
    private var spanX: Float = 0.0f
    private var spanY: Float = 0.0f
    private var prevSpanX: Float = 0.0f
    private var prevSpanY: Float = 0.0f
    private var eventTime: Long = 0
    private var prevEventTime: Long = 0
    private var inProgress: Boolean = false
    /**
     * Serves both as the minimum span for a gesture and as the minimum change from spanBase needed
     * to start one.
     */
    private var touchSlop = dpToPx(16)

    @Suppress("CascadeIf", "BooleanMethodIsAlwaysInverted")
    fun onTouchEvent(event: MotionEvent): Boolean {
        eventTime = event.eventTime

        val action = event.actionMasked

        val count = event.pointerCount

        // UP and CANCEL end any gesture and return early, while DOWN ends it and then goes on to
        // set a new baseline.
        val streamComplete = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
        if (action == MotionEvent.ACTION_DOWN || streamComplete) {
            // Reset any scale in progress with the listener.
            // If it's an ACTION_DOWN we're beginning a new event stream.
            if (inProgress) {
                listener.onScaleEnd(this)
                inProgress = false
                spanBase = 0f
            }
            if (streamComplete) {
                return true
            }
        }

        val configChange = action == MotionEvent.ACTION_DOWN
                || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_POINTER_DOWN

        val pointerUp = action == MotionEvent.ACTION_POINTER_UP
        // The pointer being lifted is left out, so focus and span describe the fingers that stay;
        // with 3 pointers and one lifting, div is 2.
        val skipIndex = if (pointerUp) event.actionIndex else -1

        // Determine focal point
        var sumX = 0f
        var sumY = 0f
        val div = (if (pointerUp) count - 1 else count).toFloat()
        for (i in 0 until count) {
            if (skipIndex == i) continue
            sumX += event.getX(i)
            sumY += event.getY(i)
        }
        val devSumX = sumX / div
        val devSumY = sumY / div

        // Determine average deviation from focal point
        var devX = 0f
        var devY = 0f
        (0 until count).filter { skipIndex != it }.forEach {
            val x = event.getX(it)
            val y = event.getY(it)
            devX += abs(x - devSumX)
            devY += abs(y - devSumY)
        }
        // Twice the mean distance from the focus. Fingers at x=100 and x=300 give focus 200, devX
        // 200, and 200/2*2 = 200, which is their separation.
        val devXAvg = (devX / div * 2).toDouble()
        val devYAvg = (devY / div * 2).toDouble()

        val spanX = devXAvg.toFloat()
        val spanY = devYAvg.toFloat()
        val span = hypot(devXAvg, devYAvg).toFloat()

        val wasInProgress = inProgress
        focusX = devSumX
        focusY = devSumY

        // A span below touchSlop or a change in pointer count ends the gesture; spanBase records
        // the span at that moment.
        if (wasInProgress && (span < touchSlop || configChange)) {
            listener.onScaleEnd(this)
            inProgress = false
            spanBase = span
        }

        // When pointers are added or removed, the current and previous spans are rebased to the
        // new span, so scaleFactor restarts at 1 instead of jumping.
        if (configChange) {
            prevSpanY = spanY
            this.spanY = prevSpanY
            prevSpanX = spanX
            this.spanX = prevSpanX
            previousSpan = span
            currentSpan = previousSpan
            spanBase = previousSpan
        }

        // A gesture starts only when the span is at least touchSlop and either one was just
        // running (restart after a pointer change) or the span has drifted more than touchSlop
        // from spanBase.
        if (!inProgress && span >= touchSlop &&
            (wasInProgress || abs(span - spanBase) > touchSlop)) {
            prevSpanY = spanY
            this.spanY = prevSpanY
            prevSpanX = spanX
            this.spanX = prevSpanX
            previousSpan = span
            currentSpan = previousSpan
            prevEventTime = eventTime

            inProgress = listener.onScaleBegin(this)
        }

        if (action == MotionEvent.ACTION_MOVE) {
            this.spanY = spanY
            this.spanX = spanX
            currentSpan = span

            // The previous values advance only if onScale returns true. A listener that returns
            // false therefore gets a scaleFactor that accumulates since the last accepted update.
            if (!inProgress || listener.onScale(this)) {
                prevSpanY = this.spanY
                prevSpanX = this.spanX
                previousSpan = currentSpan
                prevEventTime = eventTime
            }

        }
        return true
    }

}
