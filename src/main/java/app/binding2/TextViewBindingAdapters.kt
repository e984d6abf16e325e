package app.binding2

import android.widget.TextView

/** Plain text for a text view. */
object TextViewBindingAdapters {
    @JvmStatic
    fun setText(view: TextView, text: String?) {
        // Only a changed text is set, so the cursor and selection survive a rebind.
        if (view.text.toString() != (text ?: "")) view.text = text
    }
}
