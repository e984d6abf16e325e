package escape

/**
 * Composite Translator composed of multiple [TextTranslator] instances.
 */
class CompositeTranslator(vararg translators: TextTranslator) : TextTranslator() {

  private val translators: MutableList<TextTranslator> = mutableListOf()

  init {
    this.translators.addAll(translators)
  }

  /**
   * Translate text input to output
   *
   * @param input the text that is being translated
   * @param index int representing the index in the input being translated
   * @param out   the [StringBuilder] to translate the text to
   * @return int count of chars consumed
   */
  override fun translateAt(input: String, index: Int, out: StringBuilder): Int {
    // Order matters: the first translator that consumes any chars wins, so earlier entries take
    // precedence for the same input.
    for (translator in translators) {
      val consumed = translator.translateAt(input, index, out)
      // return if the translator consumed one or more chars
      if (consumed != 0) {
        return consumed
      }
    }
    // Zero tells the caller that none of the translators matched at this index.
    return 0
  }
}
