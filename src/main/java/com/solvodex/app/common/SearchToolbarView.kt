/*
 * A search toolbar whose root height is the status bar height plus the search toolbar dimension,
 * which keeps its content below the status bar. setViewModel stores and binds the model and
 * applies it at once. The back button, search field and root are exposed so callers can attach
 * listeners to them directly.
 */
package com.solvodex.app.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.display.getStatusBarHeight
import app.res.DimenRes
import searchtoolbar.SearchToolbarViewModel
import app.ui.binding.InputBinding
import app.ui.resDimen

class SearchToolbarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: InputBinding =
        InputBinding.inflate(LayoutInflater.from(context), this, true).apply {
            // The root's layout params are replaced right after inflation, so the fixed height
            // wins over whatever the inflated layout declared.
            toolbarRoot.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, computeTopInset()
            )
        }

    private var viewModel: SearchToolbarViewModel? = null

    private fun computeTopInset(): Int {
        return context.getStatusBarHeight() + resDimen(DimenRes.search_toolbar_height)
    }

    fun setViewModel(viewModel: SearchToolbarViewModel) {
        this.viewModel = viewModel
        binding.model = viewModel
        // Pending bindings are applied now rather than on the next frame, so the fields show the
        // new model as soon as this returns.
        binding.executePendingBindings()
    }

    val backButton: ImageView get() = binding.backButton
    val searchField: EditText get() = binding.searchField
    val toolbarRoot: ConstraintLayout get() = binding.toolbarRoot
}
