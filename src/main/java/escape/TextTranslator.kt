package escape

/**
 * Translate some text input to output.
 */
abstract class TextTranslator {
  /**
   * Translate text input to output
   *
   * @param input the text that is being translated
   * @param index int representing the index in input being translated
   * @param out the [StringBuilder] to translate the text to
   * @return int count of chars consumed
   */
  abstract fun translateAt(input: String, index: Int, out: StringBuilder): Int

  /**
   * @param input the text that is being translated
   * @param out the [StringBuilder] to translate the text to
   */
  private fun translateInto(input: String, out: StringBuilder) {
    // With an empty input the loop body never runs and the result is empty.
    val length = input.length
    var index = 0
    while (index < length) {
      val consumed = translateAt(input, index, out)
      // Zero means no translator matched here, so the char is copied as-is; this keeps the index
      // moving and the loop from stalling.
      if (consumed == 0) {
        // copy one code point unchanged, keeping a surrogate pair together
        val current = input[index]
        out.append(current)
        index++
        if (current.isHighSurrogate() && index < length) {
          val next = input[index]
          if (next.isLowSurrogate()) {
            out.append(next)
            index++
          }
        }
        continue
      }
      // Moves past exactly the chars the translator already wrote output for.
      repeat(consumed) { index++ }
    }
  }

  fun translate(input: String): String {
    // Initial capacity only; the builder grows if escapes expand beyond twice the input length.
    val out = StringBuilder(input.length * 2)
    translateInto(input, out)
    return out.toString()
  }

}
