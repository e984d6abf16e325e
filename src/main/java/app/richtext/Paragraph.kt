/*
 * Models one rich-text paragraph as a list of RichSpan children plus a paragraph type whose start
 * span holds its prefix text. locate and searchSpans walk the paragraph from a running text
 * offset. They add one for the break before any paragraph after the first and place the start span
 * over the prefix. They then pass the offset to each child, which returns the offset after itself.
 * Both add an empty span when there are no children, findSpan prunes a paragraph with no text down
 * to its last span, and removeMarkedSpans drops empty spans.
 */
package app.richtext

import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.TextRange
import app.debug2.appendSpanTree
import paragraphtype.DefaultParagraphType
import paragraphtype.ParagraphType
import span.RichSpan

/**
 * children is edited in place by the lookup methods, which may add, reposition or discard spans
 * while they search.
 */
class Paragraph(
    private val key: Int = 0,
    val children: MutableList<RichSpan> = ArrayList(),
    var paragraphStyle: ParagraphStyle = defaultStyle,
    var type: ParagraphType = DefaultParagraphType()
) {

    companion object {
        /**
         * A single shared instance serves as the style of every paragraph built without one.
         */
        val defaultStyle: ParagraphStyle = ParagraphStyle()
    }

    /**
     * Checks each direct child and then, through firstNonEmptyChild, its descendants. It returns
     * the first span with text; when offset is not -1, a direct child found this way gets its
     * range moved to start there, so offset 10 and text abc give 10..13.
     */
    fun findSpan(offset: Int = -1): RichSpan? {
        for (i in children.indices) {
            val span = children[i]
            if (span.text.isNotEmpty()) {
                if (offset != -1) span.textRange =
                    TextRange(
                        start = offset,
                        end = offset + span.text.length
                    )
                return span
            }
            span.firstNonEmptyChild(offset)?.also {
                return it
            }
        }
        // No span holds text: keep only the last one, without its children
        val last = children.lastOrNull()
        // Clearing before re-adding means a paragraph with no text ends with at most one childless
        // span.
        children.clear()
        if (last != null) {
            last.children.clear()
            if (offset != -1) last.textRange =
                TextRange(
                    start = offset,
                    end = offset + last.text.length
                )
            children.add(last)
        }
        // Null only when children was already empty.
        return last
    }

    /**
     * offset is the running position where this paragraph starts; the result pairs the offset
     * reached with the span holding textIndex, or with null when textIndex lies past every child.
     */
    fun locate(
        paragraphIndex: Int, textIndex: Int, offset: Int = 0, ignoreCustomFiltering: Boolean = false
    ): Pair<Int, RichSpan?> {
        // Later paragraphs start one position on for the break before them, so offset 20 at
        // paragraphIndex 2 gives 21.
        var helperHtmlOffset = offset + if (paragraphIndex > 0) 1 else 0
        type.startRichSpan.paragraph = this
        // With a 2-character prefix at 21 the start span covers 21..23, and children begin at 23.
        type.startRichSpan.textRange =
            TextRange(
                start = helperHtmlOffset,
                end = helperHtmlOffset + ParagraphType.startText(type).length
            )
        helperHtmlOffset += ParagraphType.startText(type).length
        if (children.isEmpty()) {
            // Guarantees at least one child, so findSpan below and the child walk have a span to
            // work with.
            children.add(RichSpan(paragraph = this, textRange = TextRange(helperHtmlOffset)))
        }
        // textIndex lies before the children, inside or ahead of the prefix, so the first span
        // with text is returned instead.
        if (helperHtmlOffset > textIndex) {
            return helperHtmlOffset to findSpan(helperHtmlOffset)
        }
        // Each child returns either the matching span or the offset after itself, which becomes
        // the next child's start.
        children.forEach { span ->
            val locate = span.findByTextIndex(textIndex, helperHtmlOffset, ignoreCustomFiltering)
            if (locate.second != null) return locate
            else helperHtmlOffset = locate.first
        }
        return helperHtmlOffset to null
    }

    /**
     * Uses the same offset walk as locate, but collects every span that spansInRange reports for
     * searchTextRange instead of stopping at the first.
     */
    fun searchSpans(
        paragraphIndex: Int, searchTextRange: TextRange, offset: Int
    ): Pair<Int, List<RichSpan>> {
        var helperHtmlOffset = offset + if (paragraphIndex > 0) 1 else 0
        type.startRichSpan.paragraph = this
        type.startRichSpan.textRange =
            TextRange(
                start = helperHtmlOffset,
                end = helperHtmlOffset + ParagraphType.startText(type).length
            )
        helperHtmlOffset += ParagraphType.startText(type).length
        if (children.isEmpty()) {
            children.add(RichSpan(paragraph = this, textRange = TextRange(helperHtmlOffset)))
        }
        val spanList = mutableListOf<RichSpan>()
        children.forEach { span ->
            span.spansInRange(searchTextRange, helperHtmlOffset).also { (index, richSpans) ->
                spanList.addAll(richSpans)
                helperHtmlOffset = index
            }
        }
        return helperHtmlOffset to spanList
    }

    /**
     * A paragraph without children counts as uniform; otherwise every direct child, and the start
     * span when ignoreStartRichSpan is false, must pass isEmpty.
     */
    fun isUniformStyle(ignoreStartRichSpan: Boolean = true): Boolean {
        if (!ignoreStartRichSpan) if (!type.startRichSpan.isEmpty()) return false
        if (children.isEmpty()) return true
        children.forEach { span ->
            if (!span.isEmpty()) return false
        }
        return true
    }

    /**
     * Same rule as isUniformStyle, but tested with isBlank.
     */
    fun isUniformEmphasis(ignoreStartRichSpan: Boolean = true): Boolean {
        if (!ignoreStartRichSpan) if (!type.startRichSpan.isBlank()) return false

        if (children.isEmpty()) return true
        children.forEach { span ->
            if (!span.isBlank()) return false
        }
        return true
    }

    fun removeMarkedSpans() {
        val indicesToRemove = mutableListOf<Int>()
        children.indices.forEach { index ->
            val span = children[index]
            // Empty direct children are dropped whole; the others only lose their empty children.
            if (span.isEmpty()) indicesToRemove.add(index)
            else span.removeEmptyChildren()
        }
        // Remove from the back so the stored indices stay valid
        indicesToRemove.indices.reversed().forEach {
            // Stored indices 1 and 3 are removed as 3, then 1.
            children.removeAt(indicesToRemove[it])
        }
    }

    /**
     * Prints the start span on one line, then each child through appendSpanTree with its index and
     * a " -" prefix.
     */
    override fun toString(): String = StringBuilder().apply {
        append(" - Start Text: ${type.startRichSpan.toString()}\n")
        children.indices.forEach { index ->
            appendSpanTree(index, children[index], " -")
        }
    }.toString()
}
