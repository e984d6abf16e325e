package encoding

import okio.Buffer
import okio.ByteString

internal fun ByteString.writeTo(buffer: Buffer,
    offset: Int,
    byteCount: Int): Unit {
    buffer.write(toByteArray(), offset, byteCount)
}

/**
 * Returns the number of UTF-16 chars taken by the first [codePointCount] code points of [bytes],
 * or -1 if these code points contain a control character (other than newline and carriage
 * return), U+FFFD or malformed UTF-8.
 */
internal fun utf8Size(bytes: ByteArray, codePointCount: Int): Int = codePointBytes(bytes, codePointCount)

/**
 * Lowercase and indexed by digit value, so HEX_DIGITS[11] is 'b'.
 */
private val HEX_DIGITS = charArrayOf(
	'0',
	'1',
	'2',
	'3',
	'4',
	'5',
	'6',
	'7',
	'8',
	'9',
	'a',
	'b',
	'c',
	'd',
	'e',
	'f'
)

fun hexDigitValue(ch: Char): Int = parseHexDigit(ch)

/**
 * Parses hex digits. Throws [IllegalArgumentException] if `c` is not a hex digit.
 */
private fun parseHexDigit(c: Char): Int = when {
    '0' <= c && c < ':' -> c - '0'
    'a' <= c && c < 'g' -> c - 'a' + 10
    'A' <= c && c < 'G' -> c - 'A' + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: $c")
}

/**
 * Returns the shared array itself, so writing to it changes every later lookup.
 */
internal fun hexDigits(): CharArray = HEX_DIGITS

/**
 * Decodes [bytes] code point by code point and sums the UTF-16 chars they take, stopping once
 * [codePointCount] code points have been read. A control character (other than newline and
 * carriage return), U+FFFD or a malformed sequence met before that point gives -1.
 */
private fun codePointBytes(bytes: ByteArray, codePointCount: Int): Int {
    val length = bytes.size
    var tailIndex = 0
    var count = 0
    var byteCount = 0
    while (tailIndex < length) {
        val bytesConsumed: Int
        var codePoint: Int
        val b0 = bytes[tailIndex].toInt()
        // Bytes are signed, so only 0x00..0x7f are non-negative here.
        if (b0 >= 0) {
            // The limit is tested before a code point is judged, so nothing past it is examined;
            // codePointCount 0 gives 0.
            if (count++ == codePointCount) return byteCount
            // This byte is a 1-byte (ASCII) code point.
            if ((b0 != '\n'.code &&
                b0 != '\r'.code && ((b0 >= 0 && b0 < 0x20) || 0x7f <= b0 &&
					b0 < 0xa0)) || b0 == 0xfffd
            ) return -1
            byteCount += if (b0 < 0x80) 1 else 2
            tailIndex++
            // Consume the following run of ASCII bytes in place.
            while (tailIndex < length && bytes[tailIndex].toInt() >= 0) {
                if (count++ == codePointCount) return byteCount
                codePoint = bytes[tailIndex].toInt()
                if ((codePoint != '\n'.code &&
                    codePoint != '\r'.code && ((codePoint >= 0 && codePoint < 0x20) || 0x7f <= codePoint &&
						codePoint < 0xa0)) || codePoint == 0xfffd
                ) return -1
                byteCount += if (codePoint < 0x10000) 1 else 2
                tailIndex++
            }
            continue
        } else if (b0 shr 5 == -2) {
            // This byte starts a 2-byte code point.
            if (length <= tailIndex + 1) return if (count == codePointCount) byteCount else -1 // Truncated UTF-8.
            // A bad sequence right after the limit still returns the count, since count holds only
            // code points already accepted.
            val b1 = bytes[tailIndex + 1].toInt()
            if (b1 and 0xc0 != 0x80) return if (count == codePointCount) byteCount else -1 // Expected a continuation byte.
            // The mask cancels the sign-extended and prefix bits: C3 A9 gives 0xe9.
            codePoint = b1 xor (b0 shl 6) xor 0x0f80
            // Catches C0 and C1 lead bytes, which could only encode ASCII values.
            if (codePoint < 0x80) return if (count == codePointCount) byteCount else -1 // Reject overlong encoding.
            bytesConsumed = 2 // 11 bits of data.
        } else if (b0 shr 4 == -2) {
            // This byte starts a 3-byte code point.
            if (length <= tailIndex + 2) return if (count == codePointCount) byteCount else -1 // Truncated UTF-8.
            val b1 = bytes[tailIndex + 1].toInt()
            if (b1 and 0xc0 != 0x80) return if (count == codePointCount) byteCount else -1 // Expected a continuation byte.
            val b2 = bytes[tailIndex + 2].toInt()
            if (b2 and 0xc0 != 0x80) return if (count == codePointCount) byteCount else -1 // Expected a continuation byte.
            codePoint = b2 xor (b1 shl 6) xor (b0 shl 12) xor 0xfffe1f80.toInt()
            if (codePoint < 0x800) return if (count == codePointCount) byteCount else -1 // Reject overlong encoding.
            if (codePoint in 0xd800..0xdfff) return if (count == codePointCount) byteCount else -1 // Reject surrogates.
            bytesConsumed = 3 // 16 bits of data.
        } else if (b0 shr 3 == -2) {
            // This byte starts a 4-byte code point.
            if (length <= tailIndex + 3) return if (count == codePointCount) byteCount else -1 // Truncated UTF-8.
            val b1 = bytes[tailIndex + 1].toInt()
            if (b1 and 0xc0 != 0x80) return if (count == codePointCount) byteCount else -1 // Expected a continuation byte.
            val b2 = bytes[tailIndex + 2].toInt()
            if (b2 and 0xc0 != 0x80) return if (count == codePointCount) byteCount else -1 // Expected a continuation byte.
            val b3 = bytes[tailIndex + 3].toInt()
            if (b3 and 0xc0 != 0x80) return if (count == codePointCount) byteCount else -1 // Expected a continuation byte.
            codePoint = b3 xor (b2 shl 6) xor (b1 shl 12) xor (b0 shl 18) xor 0x381f80
            if (codePoint < 0x10000) return if (count == codePointCount) byteCount else -1 // Reject overlong encoding.
            if (codePoint > 0x10ffff) return if (count == codePointCount) byteCount else -1 // Reject code points > 0x10ffff.
            if (codePoint in 0xd800..0xdfff) return if (count == codePointCount) byteCount else -1 // Reject surrogates.
            bytesConsumed = 4 // 21 bits of data.
        } else {
            // Reached by continuation bytes 10xxxxxx and leads from 0xf8 up; the shr tests above
            // match the 110, 1110 and 11110 prefixes of the sign-extended byte.
            return if (count == codePointCount) byteCount else -1 // Unexpected continuation or too-large code point.
        }
        // For multi-byte sequences this catches C1 controls 0x80..0x9f and U+FFFD.
        if (count++ == codePointCount) return byteCount
        if ((codePoint != '\n'.code &&
            codePoint != '\r'.code && ((codePoint >= 0 && codePoint < 0x20) || 0x7f <= codePoint &&
				codePoint < 0xa0)) || codePoint == 0xfffd
        ) return -1
        // Code points from 0x10000 up need a surrogate pair, two UTF-16 chars.
        byteCount += if (codePoint < 0x10000) 1 else 2
        tailIndex += bytesConsumed
    }
    return byteCount
}
