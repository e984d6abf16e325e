/*
 * Horizontal scroll view for the rotation ruler that reports every scroll change and tells its
 * listener when movement has settled. Touch down and up are tracked in both onInterceptTouchEvent
 * and onTouchEvent, and fling sets a flag. A release that starts a fling therefore does not count
 * as settled. The fling instead settles in onScrollChanged once steps become tiny or an end is
 * reached.
 */
package com.solvodex.app.plan.rotation

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sign

class RotationSliderScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : HorizontalScrollView(context, attrs, defStyle) {

    interface ScrollListener {
        fun onScrollSettled()
        fun onScrollChanged()
    }

    private var isTouching = false
    private var isFlinging = false

    var listener: ScrollListener? = null

    init {
        // Lets content draw into this view's padding instead of being clipped at it.
        clipToPadding = false
    }

    override fun fling(velocityX: Int) {
        // Caps fling speed at 6000 in either direction while keeping its sign, so -9000 becomes
        // -6000 and 0 stays 0.
        super.fling(min(abs(velocityX), 6_000) * sign(velocityX.toDouble()).toInt())
        isFlinging = true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                isTouching = true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                isTouching = false
                if (!isFlinging) {
                    listener?.onScrollSettled()
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.onScrollChanged()

        // A step under 2 px, an offset of 0, or one at least the measured width counts as the end
        // of motion. Settle is held back while a finger is down, but the fling flag clears either
        // way.
        if (abs(l - oldl) < 2 || l >= measuredWidth || l == 0) {
            if (!isTouching) {
                listener?.onScrollSettled()
            }
            isFlinging = false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                isTouching = true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                isTouching = false
                if (!isFlinging) {
                    listener?.onScrollSettled()
                }
            }
        }
        return super.onTouchEvent(ev)
    }

    companion object
}
