/*
 * An edit-text layout inside a ConstraintLayout that draws its own background and padding, and
 * forwards taps on itself to the inner field. setViewModel binds a TextFieldContent and turns its
 * hidden flag into a visibility. The invisibleWhenHidden attribute decides whether a hidden field
 * keeps its space (INVISIBLE) or gives it up (GONE).
 */
package com.solvodex.app.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.infotip.TextFieldContent
import app.res.DividerSpacing
import app.res.Styleables
import app.ui.binding.EditTextBinding3
import app.ui.dpToPx
import app.ui.setPaddingVertical

class MeasurementUnitEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: EditTextBinding3 =
        EditTextBinding3.inflate(LayoutInflater.from(context), this, true)

    private var invisibleWhenHidden: Boolean = false
    private val padding = 8.dpToPx()

    init {
        // Without attributes, invisibleWhenHidden stays false, so a hidden field becomes GONE.
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, Styleables.MeasurementUnitEditText, defStyleAttr, 0)
            invisibleWhenHidden = attributes.getBoolean(
                Styleables.invisibleWhenHidden, invisibleWhenHidden
            )
            attributes.recycle()
        }
        setBackgroundResource(DividerSpacing.edit_text_background)
        setPaddingVertical(padding)

        // Taps on the padding or background around the field still move focus into it.
        setOnClickListener { binding.editText.requestFocus() }
    }

    fun setViewModel(viewModel: TextFieldContent) {
        binding.model = viewModel

        // Hidden with the flag set gives INVISIBLE, and hidden without it gives GONE. When not
        // hidden, the field is VISIBLE either way.
        val nextVisibility =
            if (invisibleWhenHidden) if (viewModel.isHidden) View.INVISIBLE else View.VISIBLE else if (viewModel.isHidden) View.GONE else View.VISIBLE

        visibility = nextVisibility
    }
}
