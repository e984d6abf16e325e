package app.text.layout

import O0.P_2
import Z0.i_2
import c1.r_2
import l0.h_2

/**
 * Returns a list of [h_2] instances that outline the area drawn when this [P_2] is
 * selected from [startOffset] to [endOffset], one per line.
 *
 * @param startOffset the character index to start the selection from
 * @param endOffset the character index to end the selection at
 * @param flattenForFullParagraphs true to return a single full-width rectangle when the selection
 * starts at the start of its first line and ends at the end of its last line
 */
fun P_2.selectionRects(
    startOffset: Int,
    endOffset: Int,
    flattenForFullParagraphs: Boolean
): List<h_2> {
    // With no lines there is nothing to outline.
    if (w().m() == 0) return listOf()

    var trueLineCount = w().m()
    var endX = 0
    // If every line yields zero, endX stays 0 and any non-negative startOffset returns empty
    // below.
    var i = trueLineCount - 1
    while (endX == 0 && i >= 0) { // go backwards until a line yields a non-zero offset
        val start = w().t(i)
        val end = w().v(i)
        val hiddenTerminators = l0.g_2.a(start, end)
        endX = w().x(hiddenTerminators)
        i--
    }

    // selection starts at or past the last offset found
    if (startOffset >= endX) return emptyList()

    if (startOffset == endOffset) {
        // empty selection
        return emptyList()
    }

    val textLength = l().j().length
    if (startOffset < 0 || endOffset < 0 || endOffset > textLength) {
        return emptyList()
    }

    val min = Math.min(startOffset, endOffset)
    // max is clamped to endX; e.g. startOffset 2, endOffset 40, endX 30 gives min 2, max 30.
    val max = Math.min(Math.max(startOffset, endOffset), endX)

    val startM = q(Math.min(min, max))
    val endM = q(Math.max(min, max))

    // Needs at least two lines, so a single-line selection always takes the per-line path.
    if (flattenForFullParagraphs &&
        startM != endM &&
        u(startM) == min &&
        w().n(endM, true) == max
    ) {
        // one full-width rect from the top of the first line to the bottom of the last line
        return listOf(
            h_2(
                0.0f,
                v(startM),
                r_2.g(this@selectionRects.B()),
                m(endM)
            )
        )
    }

    val startLine = startM
    val endLine = endM
    // Capacity is one rect per line, end line included.
    val result = ArrayList<h_2>(endLine - startLine + 1)
    // The direction found at min sets the end columns on both the first and last lines.
    val isLtr = w().y(min) == i_2.Ltr

    for (line in startLine..endLine) {
        val left = if (line == startLine) j(min, isLtr) else s(line)
        val right = if (line == endLine) j(max, isLtr) else t(line)
        val top = v(line)
        val bottom = m(line)
        result.add(
            h_2(
                left,
                top,
                right,
                bottom
            )
        )
    }

    return result
}
