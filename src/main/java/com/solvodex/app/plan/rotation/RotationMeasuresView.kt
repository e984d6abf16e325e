/*
 * Draws a fixed degree ruler of 121 ticks, 12 dp apart and starting 10 dp from the left, rising
 * from a baseline 50 dp down the view. Every tenth tick is twice as long and labeled, starting at
 * -180° and climbing in 30° steps, so each tick stands for 3°.
 */
package com.solvodex.app.plan.rotation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.res.ColorRes
import app.ui.dpToPxFloat
import app.ui.getColorRes

class RotationMeasuresView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val tickPaint = Paint().apply {
        color = context.getColorRes(ColorRes.tick)
        style = Paint.Style.STROKE
        strokeWidth = 2.dpToPxFloat()
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }

    private val labelPaint = Paint().apply {
        color = context.getColorRes(ColorRes.tick)
        textAlign = Paint.Align.CENTER
        textSize = 10.dpToPxFloat()
    }

    private val minorTickLength = 11.dpToPxFloat()
    private val majorTickLength = 22.dpToPxFloat()
    private val tickSpacing = 12.dpToPxFloat()
    private val startX = 10.dpToPxFloat()
    private val labelPadding = 4.dpToPxFloat()
    private val baseline = 50.dpToPxFloat()

    override fun onDraw(canvas: Canvas) {
        // Advanced only on major ticks, so indices 0, 10, ..., 120 give 13 labels ending at 180°.
        var labelValue = -180

        repeat(TICK_COUNT) { index ->
            val x = startX + index * tickSpacing
            val lineLength =
                if (index % MAJOR_TICK_INTERVAL == 0) majorTickLength else minorTickLength

            // Drawn upward from the baseline, since y grows downward on a Canvas.
            canvas.drawLine(x, baseline, x, baseline - lineLength, tickPaint)

            if (index % MAJOR_TICK_INTERVAL == 0) {
                // Centered on the tick through labelPaint's CENTER alignment, with its baseline
                // labelPadding above the tick's top.
                canvas.drawText(
                    "${labelValue}°",
                    x,
                    baseline - lineLength - labelPadding,
                    labelPaint
                )
                labelValue += 30
            }
        }
    }

    companion object {
        private const val TICK_COUNT = 121
        private const val MAJOR_TICK_INTERVAL = 10
    }
}
