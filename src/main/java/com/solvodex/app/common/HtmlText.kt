/*
 * Renders HTML from a view model as rich text. It observes the model's htmlText, and its isHidden
 * flag when needed. It then rewrites list and paragraph tags to add line breaks, loads the result
 * into a rich-text state and draws it with RichText. The caller's style is used with textDirection
 * replaced.
 */
package com.solvodex.app.common

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.hidden
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.isOverridingAlpha
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.mohamedrejeb.richeditor.model.rememberRichTextState
import com.mohamedrejeb.richeditor.ui.material.RichText
import com.solvodex.app.common.shared.viewmodel.HtmlTextViewModel

@Composable
fun HtmlText(
  modifier: Modifier = Modifier,
  viewModel: HtmlTextViewModel,
  fontSize: TextUnit = 14.sp,
  textDirection: TextDirection = TextDirection.Content,
  softWrap: Boolean = true,
  maxLines: Int = Int.MAX_VALUE,
  onTextLayout: (TextLayoutResult) -> Unit = {},
  style: TextStyle = LocalTextStyle.current,
  color: Color = Color.Unspecified
) {
  // isHidden is added to the observed properties only when the modifier overrides alpha; otherwise
  // an empty list is passed.
  val observeViewModel by viewModel.observeAsState(
    if (modifier.isOverridingAlpha()) {
      listOf(viewModel::isHidden)
    } else {
      emptyList()
    }
  )
  val text = rememberRichTextState()
  val paragraphStyle = text.config
  // The indent is set on the state's config on every recomposition, before the HTML is loaded.
  paragraphStyle.listIndent = 20
  // The HTML is reloaded on every recomposition. For example, "<ul><li>a</li></ul>" becomes
  // "<ul><br><li>a</li><br><br></ul>", which puts blank lines before the list and after each item.
  text.setHtml(
    observeViewModel.htmlText
      .replace("</li>", "</li><br><br>")
      .replace("<ul>", "<ul><br>")
      .replace("<p>", "<p><br>")
  )

  // hidden takes the observed flag, so a change in isHidden recomposes this with the new value.
  RichText(
    state = text,
    modifier = modifier.hidden(observeViewModel.isHidden),
    color = color,
    fontSize = fontSize,
    softWrap = softWrap,
    maxLines = maxLines,
    onTextLayout = onTextLayout,
    style = style.copy(textDirection = textDirection)
  )
}
