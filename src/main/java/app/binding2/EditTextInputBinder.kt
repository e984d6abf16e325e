/*
 * Extends TextFieldBinder and changes only how the input type is applied; every other step comes
 * from the parent.
 */
package app.binding2

import android.widget.EditText
import app.input.InputType
import android.text.InputType as AndroidInputType

open class EditTextInputBinder : TextFieldBinder() {
    // Always uses multi-line text input, whatever the requested type.
    override fun applyInputType(view: EditText, inputType: InputType) {
        // Infix or binds tighter than !=, so the view's type is compared with the combined flags.
        // The view is written only when that check differs.
        if (view.inputType != AndroidInputType.TYPE_CLASS_TEXT or AndroidInputType.TYPE_TEXT_FLAG_MULTI_LINE) {
            view.inputType = AndroidInputType.TYPE_CLASS_TEXT or AndroidInputType.TYPE_TEXT_FLAG_MULTI_LINE
        }
    }
}
