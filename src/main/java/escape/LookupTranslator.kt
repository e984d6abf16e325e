package escape

/**
 *
 * Translates a text using a lookup table.
 */
class LookupTranslator(lookupMap: List<Pair<String, String>>) : TextTranslator() {

  private val lookupMap: MutableMap<String, String> = mutableMapOf()

  private val startChars: MutableSet<UShort> = mutableSetOf()

  private val minLength: Int
  private val maxLength: Int


  init {

    // With an empty list, minLength stays Int.MAX_VALUE and maxLength 0, but startChars is then
    // empty, so translateAt returns before using them.
    var tempMinLength = Int.MAX_VALUE
    var tempMaxLength = 0

    for ((first, second) in lookupMap.iterator()) {
      this.lookupMap[first] = second
      // Keys must be non-empty, since first[0] throws on an empty key; only the first UTF-16 unit
      // is indexed for the quick reject.
      this.startChars.add(first[0].code.toUShort())
      val len = first.length
      if (len < tempMinLength) {
        tempMinLength = len
      }
      if (len > tempMaxLength) {
        tempMaxLength = len
      }
    }

    minLength = tempMinLength
    maxLength = tempMaxLength

  }

  /**
   * {@inheritDoc}
   */
  override fun translateAt(input: String, index: Int, out: StringBuilder): Int {

    // check front char before running through the map entries, even if input length is
    // longer than max key length
    // if there is no matching start char, no key could match
    if (!startChars.contains(input[index].code.toUShort())) {
      return 0
    }

    // descend so as to get a greedy algorithm
    var max = maxLength
    // Clamp so the substring never runs past the end; maxLength 6 at index 8 of a 10-char input
    // tries length 2 down to minLength.
    if (index + max > input.length) {
      max = input.length - index
    }

    // If fewer chars remain than minLength, the range is empty and nothing matches.
    for (i in max downTo minLength) {
      val subSequence = input.subSequence(index, index + i)
      val result = lookupMap[subSequence.toString()]
      if (result != null) {
        out.append(result)
        return subSequence.length
      }
    }

    return 0
  }

}
