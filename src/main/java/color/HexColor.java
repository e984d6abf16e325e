/*
 * Parses an AARRGGBB or RRGGBB string, with or without a leading "#", into a packed ARGB int and
 * passes it to ArgbColor, so it equals any ArgbColor with the same bits.
 */
package color;

public class HexColor extends ArgbColor {

    public HexColor(String hex) {
        super(parseHex(hex));
    }

    private static int parseHex(String hex) {
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }

        if (hex.length() != 8 && hex.length() != 6) {
            throw new IllegalArgumentException(
                "hex must have follow AARRGGBB or RRGGBB format. Received hex was : " +
                        hex);
        }
        hex = hex.toLowerCase();
        // Without an alpha part the color is fully opaque.
        String alphaHex = hex.length() == 8 ? hex.substring(0, 2) : "ff";
        String rgbHex = hex.length() == 8 ? hex.substring(2) : hex;
        int alpha = Integer.parseInt(alphaHex, 16);
        int rgb = Integer.parseInt(rgbHex, 16);

        // For "#336699" the "#" is stripped and alpha is "ff", giving 0xff << 24 | 0x336699 =
        // 0xff336699. At most two digits reach the alpha parse and six the rgb parse, so neither
        // overflows an int; a non-hex character throws NumberFormatException.
        return alpha << 24 | (0xffffff & rgb);
    }
}
