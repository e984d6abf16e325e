/*
 * Turns a hex colour string, with or without a leading '#', into a packed ARGB Int when it is
 * built, and throws if the length is wrong.
 */
package app.drawing2

class HexColor(hexValue: String) {
    val argb = parseHex(hexValue)

    private fun parseHex(hexValue: String): Int {
        val hex = if (hexValue.startsWith("#")) {
            hexValue.substring(1)
        } else {
            hexValue
        }

        if (hex.length != 8 && hex.length != 6) {
            throw IllegalArgumentException("hex must have follow AARRGGBB or RRGGBB format. Received hex was : $hex")
        }
        val temp = hex.lowercase()
        // Six digits get alpha ff. For "#80FF8800", 0x80 is moved into the top byte and FF8800
        // fills the low 24 bits.
        val alpha = (if (hex.length == 8) temp.substring(0, 2) else "ff").toInt(16) shl 24
        val rgb = (if (hex.length == 8) temp.substring(2) else temp).toInt(16)
        return (rgb and 0xFFFFFF) or alpha
    }
}
