/*
 * Clickable text span that runs the given callback on each tap and always draws its text
 * underlined over the default link styling.
 */
package com.solvodex.app.common

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ActionSpan ( private val action: () -> Unit ) : ClickableSpan() {
    override fun onClick(widget: View) {
        action.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}
