/*
 * Hosts a horizontally scrolling degree ruler and keeps its scroll offset in step with a
 * DegreesControls slider value. setViewModel binds the model and pads the ruler so its start can
 * sit at the screen's middle. It then places the scroll position from the slider value once layout
 * sizes are known. After that, the scroll view's listener turns each scroll into a clamped slider
 * value and, on settle, snaps the scroll back to that value's position.
 */
package com.solvodex.app.plan.rotation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.dpToPxFloat
import app.ui.getDimenPixels
import app.ui.setPaddingLeft
import app.ui.setPaddingRight
import floorplan.edit.DegreesControls
import app.ui.binding.RotationProgressBinding
import app.res.DimenRes
import app.display.DensityUtils
import kotlin.math.roundToInt

class RotationControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflated and attached to this view at construction, so the binding's views exist before
     * setViewModel is called.
     */
    private val binding = RotationProgressBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    fun setViewModel(viewModel: DegreesControls) {
        binding.setViewModel(viewModel)
        binding.textView.text = viewModel.degreesLabel.text

        val sidePadding = getSidePadding()
        binding.layout.setPaddingLeft(sidePadding)
        binding.layout.setPaddingRight(sidePadding)

        // Widths are zero before layout, so the first scroll is set at once only when layout is
        // current. Otherwise it is set on the next layout change, and that listener removes itself
        // so it runs once.
        if (binding.layout.isLaidOut && !binding.layout.isLayoutRequested) {
            binding.rotationView.scrollX = computeScrollX(viewModel)
        } else {
            binding.layout.addOnLayoutChangeListener(object : OnLayoutChangeListener {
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
                    binding.rotationView.scrollX = computeScrollX(viewModel)
                }
            })
        }

        binding.rotationView.listener =
            object : RotationSliderScrollView.ScrollListener {
                override fun onScrollSettled() {
                    // Re-deriving the offset from the stored value drops the remainder left by
                    // rounding in onScrollChanged.
                    binding.rotationView.scrollX = computeScrollX(viewModel)
                }

                override fun onScrollChanged() {
                    val usableWidth = getUsableWidth()
                    // scrollX is an Int and usableWidth a Float, so this is float division: with a
                    // usable width of 1000 px, scrollX 250 gives 90.
                    val degree = (binding.rotationView.scrollX / usableWidth) * 360
                    val degreeSlider = viewModel.slider
                    // The result is shifted down by maximumValue and clamped into the slider
                    // range. When maximumValue is 180 this reverses computeScrollX: 90 becomes
                    // -90, and value -90 maps back to scrollX 250 of 1000.
                    degreeSlider.value = degree.roundToInt()
                        .minus(degreeSlider.maximumValue.toInt())
                        .coerceAtLeast(degreeSlider.minimumValue.toInt())
                        .coerceAtMost(degreeSlider.maximumValue.toInt())
                }
            }
    }

    /**
     * Maps value -180 to 0, 0 to half the usable width and 180 to all of it, e.g. 0 gives 500 px
     * of 1000.
     */
    private fun computeScrollX(viewModel: DegreesControls): Int =
        ((viewModel.slider.value.toInt() + 180) / 360f * getUsableWidth())
            .roundToInt()

    /**
     * The scrollable span is the layout width less both side paddings and both 10 dp spacings.
     */
    private fun getUsableWidth(): Float =
        binding.layout.width -
            getSidePadding() * 2 -
            getSpacingPx() * 2

    // Padding that lets the slider's start line up with the middle of the screen.
    private fun getSidePadding(): Int =
        (DensityUtils.getScreenWidth(context) / 2f - getTrackInset() - getSpacingPx()).roundToInt()

    private fun getSpacingPx(): Float = 10.dpToPxFloat()

    private fun getTrackInset(): Int =
        context.getDimenPixels(DimenRes.trackInset)
}
