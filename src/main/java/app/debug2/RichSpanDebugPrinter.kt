/*
 * Prints a span tree depth-first, one line per span, adding one dash to the prefix for each
 * nesting level.
 */
package app.debug2

import app.richspan.RichSpan

fun appendSpanTree(stringBuilder: StringBuilder, index: Int, richSpan: RichSpan<*, *>, startText: String) {
  stringBuilder.append("${startText}Text $index `$richSpan`: ${richSpan.children.size} children\n")
  richSpan.children.forEachIndexed { i, child ->
    appendSpanTree(stringBuilder, i, child, "$startText-")
  }
}
