/*
 * Toolbar that inflates its layout into itself, pads its root down by the status bar height and
 * exposes its close and right buttons. A banner model given to setViewModel is bound at once.
 */
package com.solvodex.app.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.banner.RightButtonBannerContract
import app.ui.binding.SpacedItemBinding
import app.display.getStatusBarHeight
import app.ui.setPaddingTop

class TutorialToolbarView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {
    private val binding: SpacedItemBinding =
        SpacedItemBinding.inflate(LayoutInflater.from(context), this, true)

    val closeButton: ImageView
        get() = binding.closeButton
    val rightButton: ImageView
        get() = binding.rightButton

    private lateinit var viewModel: RightButtonBannerContract

    fun setViewModel(viewModel: RightButtonBannerContract) {
        this.viewModel = viewModel
        binding.viewModel = viewModel
        // Runs the pending bindings now, so the buttons show the new model immediately instead of
        // on the binding's next scheduled pass.
        binding.executePendingBindings()
    }

    init {
        binding.toolbarRoot.setPaddingTop(context.getStatusBarHeight())
    }
}
