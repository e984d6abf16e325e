package com.solvodex.app.common

import N.R0_2
import O0.P_2
import O0.V_2
import S.getValue
import V8.c_2
import androidx.compose.runtime.Composable
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.hidden
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.isOverridingAlpha
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.solvodex.app.common.shared.viewmodel.HtmlTextViewModel
import f0.l_2
import m0.r0_2

@Composable
fun HtmlText(
  modifier: l_2 = l_2.a_5,
  viewModel: HtmlTextViewModel,
  fontSize: Long = c1.w_2.i(14),
  textDirection: Z0.t_2 = Z0.t_2.a.a(),
  softWrap: Boolean = true,
  maxLines: Int = Int.MAX_VALUE,
  onTextLayout: (P_2) -> Unit = {},
  style: V_2 = R0_2.e().current,
  color: r0_2 = r0_2.b.f()
) {
  // Watches isHidden only when the modifier overrides alpha.
  val observeViewModel by viewModel.observeAsState(
    if (modifier.isOverridingAlpha()) {
      listOf(viewModel::isHidden)
    } else {
      emptyList()
    }
  )
  val text = P8.t_2.b()
  val paragraphStyle = text.o()
  paragraphStyle.i(20)
  // Adds spacing around list and paragraph tags. Each "</li>" gets two breaks, and each "<ul>" and
  // "<p>" gets one, so "<p>a</p>" becomes "<p><br>a</p>".
  text.V(
    observeViewModel.htmlText
      .replace("</li>", "</li><br><br>")
      .replace("<ul>", "<ul><br>")
      .replace("<p>", "<p><br>")
  )

  c_2.c(
    text = text,
    modifier = modifier.hidden(observeViewModel.isHidden),
    color = color,
    fontSize = fontSize,
    textDirection = textDirection,
    softWrap = softWrap,
    maxLines = maxLines,
    onTextLayout = onTextLayout,
    style = style
  )
}
