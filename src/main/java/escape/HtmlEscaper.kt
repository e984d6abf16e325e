package escape

import codepoint.EscapeFactory
import codepoint.NumericEntityTranslator
import codepoint.UnicodeEscaper

/**
 * XML and HTML escaping utilities.
 */
object HtmlEscaper {

  /**  Translator object for escaping XML. */
  private val xmlEscaper: TextTranslator

  /**  Translator object for unescaping. */
  private val unescaper: TextTranslator

  /**  Translator object for escaping HTML. */
  private val htmlEscaper: TextTranslator

  /** Translator object for escaping HTML attributes */
  private val attrEscaper: TextTranslator

  /** Translator object for escaping HTML text */
  private val textEscaper: TextTranslator

  /** Translator object for escaping HTML comments */
  private val commentEscaper: TextTranslator


  /**
   * Escapes the characters in a `String` with the text escaper.
   *
   * @param input the `String` to escape
   * @return a new escaped `String`
   */
  fun escapeXml(input: String): String {
    // Uses the text escaper, not xmlEscaper.
    return this.escapeText(input)
  }


  /**
   * The entity table is tried first; chars it does not match fall through to UnicodeEscaper.
   */
  fun escapeText(input: String): String {
    return textEscaper.translate(input)
  }


  /**
   * Escapes the characters in a `String` using HTML entities.
   *
   * @param input the `String` to escape
   * @return a new escaped `String`
   */
  fun escapeHtml(input: String): String {
    // Same output as escapeHtmlLegacy.
    return escapeHtmlLegacy(input)
  }

  /**
   * Escapes the characters in a `String` with the HTML escaper, which also escapes
   * the control character ranges.
   *
   * @param input the `String` to escape
   * @return a new escaped `String`
   */
  fun escapeHtmlLegacy(input: String): String {
    // Chars outside the entity table and the control ranges are copied unchanged, since no
    // catch-all translator follows the ranges.
    return htmlEscaper.translate(input)
  }

  /**
   * Every escaper is built once, on first access to this object; within each composite the first
   * match wins.
   */
  init {
    // NUL, U+FFFE and U+FFFF map to an empty string and are dropped; vertical tab and form feed
    // become numeric references.
    val _ESCAPE_XML10: List<Pair<String, String>> = listOf(
      "\u0000" to "",
      "\u000b" to "&#11;",
      "\u000c" to "&#12;",
      "\ufffe" to "",
      "\uffff" to ""
    )

    // Entity lookup runs before the XML 1.0 table and the control ranges, and
    // NumericEntityTranslator comes last, so it only sees chars nothing earlier matched.
    val lookup = LookupTranslator(entity.xmlEscapes())
    // Escaper
    val ESCAPE_XML10: TextTranslator = CompositeTranslator(
      lookup,
      LookupTranslator(_ESCAPE_XML10),
      // Control characters
      EscapeFactory.rangeFactory.range(0x01, 0x08),
      // '\x09' -> '\x0D' are left as they are
      EscapeFactory.rangeFactory.range(0x0E, 0x1F),
      EscapeFactory.rangeFactory.range(0x7F, 0x84),
      // '\x85' is left as it is
      EscapeFactory.rangeFactory.range(0x86, 0x9F),
      NumericEntityTranslator()
    )

    // The control ranges here match those in htmlEscaper: 0x09 to 0x0D and 0x85 are skipped by
    // both.
    xmlEscaper = ESCAPE_XML10

    // Unescaper
    unescaper = CompositeTranslator(LookupTranslator(entity.unescapes()))

    // Escaper
    htmlEscaper = CompositeTranslator(
      LookupTranslator(entity.htmlEscapes()),
      EscapeFactory.rangeFactory.range(0x01, 0x08),
      // '\x09' -> '\x0D' are left as they are
      EscapeFactory.rangeFactory.range(0x0E, 0x1F),
      EscapeFactory.rangeFactory.range(0x7F, 0x84),
      // '\x85' is left as it is
      EscapeFactory.rangeFactory.range(0x86, 0x9F)
    )

    // Attribute escaper
    attrEscaper = CompositeTranslator(
      LookupTranslator(entity.attributeEscapes()),
      UnicodeEscaper()
    )

    // Text escaper
    textEscaper = CompositeTranslator(
      LookupTranslator(entity.textEscapes()),
      UnicodeEscaper()
    )

    // Comment escaper
    commentEscaper = CompositeTranslator(
      LookupTranslator(entity.commentEscapes()),
      UnicodeEscaper()
    )
  }

}
