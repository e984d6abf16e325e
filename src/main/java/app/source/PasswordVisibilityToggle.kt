/*
 * Makes a FrameLayout switch its EditText between masked and plain password text, and swaps the
 * icon in the ViewIds.passwordToggle ImageView to match. The visible flag is a local variable
 * captured by the click listener, so each setup call keeps its own flag, which starts hidden.
 * toggleVisibility returns the new state, and the listener stores it for the next click.
 */
package app.source

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import app.res.DividerSpacing
import app.res.ViewIds
import kotlin.jvm.JvmStatic
import kotlin.ranges.coerceIn

object PasswordVisibilityToggle {
    @JvmStatic
    fun setupPasswordToggle(container: FrameLayout, editText: EditText) {
        val toggleButton = container.findViewById<ImageView>(ViewIds.passwordToggle)
        var isPasswordVisible = false

        // The listener is on the whole container, so a tap anywhere in it toggles, not only a tap
        // on the icon.
        container.setOnClickListener {
            toggleVisibility(editText, isPasswordVisible, toggleButton).let { isPasswordVisible = it }
        }
    }
    
    private fun toggleVisibility(
        editText: EditText, 
        isPasswordVisible: Boolean, 
        toggleButton: ImageView
    ): Boolean {
        // The selection is read before the transformation method changes and reapplied after it.
        val cursorPosition = editText.selectionStart
        val cursorPositionEnd = editText.selectionEnd
        
        return if (isPasswordVisible) {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            toggleButton.setImageResource(DividerSpacing.passwordHiddenIcon)
            false
        } else {
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            toggleButton.setImageResource(DividerSpacing.passwordVisibleIcon)
            true
        }.also {
            // Restore cursor position
            val text = editText.text
            val length = text?.length ?: 0
            // Clamping keeps both ends inside the text: a start of -1, which means no selection,
            // becomes 0, and 9 on a 5-character text becomes 5.
            val clampedStart = cursorPosition.coerceIn(0, length)
            val clampedEnd = cursorPositionEnd.coerceIn(0, length)
            editText.setSelection(clampedStart, clampedEnd)
        }
    }
}
