package app.http;

import app.util.Encodings;

public final class UrlDecoder {
    private static void writeByte(byte[] bArr, int i, char c) {
        bArr[i] = (byte) c;
    }

    private static char hexPairToChar(char c, char c2) {
        return (char) ((hexDigitValue(c) << 4) + hexDigitValue(c2));
    }

    // Only digits and uppercase hex letters are recognised; anything else counts as 0.
    private static int hexDigitValue(char c) {
        if (c >= '0' && c <= '9') {
            return c - 48;
        }
        if (c < 'A' || c > 'F') {
            return 0;
        }
        return c - 55;
    }

    private static char charAtOrNul(String str, int i) {
        return i < str.length() ? str.charAt(i) : '\u0000';
    }

    public String decodeUrl(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        byte[] bArr = new byte[str.length()];
        int i = 0;
        int i2 = 0;
        while (i < str.length()) {
            int i3 = i + 1;
            char charAtOrNul = charAtOrNul(str, i);
            if (charAtOrNul == '%') {
                int i4 = i3 + 1;
                char charAtOrNul2 = charAtOrNul(str, i3);
                i = i4 + 1;
                writeByte(bArr, i2, hexPairToChar(charAtOrNul2, charAtOrNul(str, i4)));
                i2++;
            } else {
                writeByte(bArr, i2, charAtOrNul);
                i2++;
                i = i3;
            }
        }
        return new String(bArr, 0, i2, Encodings.CHARSET);
    }
}
