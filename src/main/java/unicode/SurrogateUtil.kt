/*
 * Encodes a Unicode code point as UTF-16 chars. toChars returns one char for values 0 to 0xFFFF.
 * It returns a high/low surrogate pair for values up to 0x10FFFF and throws
 * IllegalArgumentException for anything else, negatives included. For example, 0x1F600 becomes
 * 0xD83D, 0xDE00.
 */
package unicode

object SurrogateUtil {
    private fun highSurrogate(codePoint: Int): Char {
        // Subtracting 0x10000 ushr 10 folds the supplementary offset into the shifted value. For
        // example, 0x1F600 gives 0x7D + 0xD7C0 = 0xD83D.
        return ((codePoint ushr 10) + (Character.MIN_HIGH_SURROGATE.code - (Character.MIN_SUPPLEMENTARY_CODE_POINT ushr 10))).toChar()
    }

    private fun isBmpCodePoint(codePoint: Int): Boolean {
        // Negative values fail here, because ushr leaves their high bits set.
        return codePoint ushr 16 == 0
    }

    private fun isValidCodePoint(codePoint: Int): Boolean {
        val plane = codePoint ushr 16
        // The plane must be below 17, so 0x10FFFF is the highest accepted value. Negative inputs
        // give a huge plane after ushr and are rejected.
        return (plane < (Character.MAX_CODE_POINT + 1 ushr 16))
    }

    private fun lowSurrogate(codePoint: Int): Char {
        // Keeps the low ten bits, e.g. 0x1F600 gives 0x200 + 0xDC00 = 0xDE00.
        return ((codePoint and 0x3ff) + Character.MIN_LOW_SURROGATE.code).toChar()
    }

    private fun writeSurrogatePair(codePoint: Int, dst: CharArray, dp: Int) {
        dst[dp + 1] = lowSurrogate(codePoint)
        dst[dp] = highSurrogate(codePoint)
    }

    // Converts a code point to its UTF-16 representation (one char or a surrogate pair)
    fun toChars(codePoint: Int): CharArray {
        if (isBmpCodePoint(codePoint)) return charArrayOf(codePoint.toChar())
        if (isValidCodePoint(codePoint)) {
            val result = CharArray(2)
            writeSurrogatePair(codePoint, result, 0)
            return result
        }
        throw IllegalArgumentException()
    }
}
