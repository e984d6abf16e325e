/*
 * Binds a text item to a TextView: the hidden state, the text, and the text color only when one is
 * set. A null color keeps the current color.
 */
package app.binding2

import android.widget.TextView
import app.text2.TextItem

open class TextColorBinder : ViewBinder<TextView, TextItem> {
    override fun bind(view: TextView, viewModel: TextItem) {
        ViewBinder.Defaults.bindHiddenState(this, view, viewModel)

        view.text = viewModel.text
        viewModel.textColor?.let { view.setTextColor(it.color) }
    }
}
