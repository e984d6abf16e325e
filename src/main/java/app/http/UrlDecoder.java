package app.http;

import app.util.Encodings;

public final class UrlDecoder {
    private static void writeByte(byte[] bArr, int i, char c) {
        bArr[i] = (byte) c;
    }

    private static char hexPairToChar(char c, char c2) {
        return (char) ((hexDigitValue(c) << 4) + hexDigitValue(c2));
    }

    // Digits and hex letters of either case are recognised; anything else counts as 0.
    private static int hexDigitValue(char c) {
        if (c >= '0' && c <= '9') {
            return c - 48;
        }
        if (c >= 'a' && c <= 'f') {
            return c - 87;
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
        byte[] bArr = new byte[str.length() * 3];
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
                // A character outside ASCII is written as its UTF-8 bytes rather than cut to one.
                int end = Character.isHighSurrogate(charAtOrNul) && Character.isLowSurrogate(charAtOrNul(str, i3)) ? i3 + 1 : i3;
                byte[] encoded = str.substring(i, end).getBytes(Encodings.CHARSET);
                System.arraycopy(encoded, 0, bArr, i2, encoded.length);
                i2 += encoded.length;
                i = end;
            }
        }
        return new String(bArr, 0, i2, Encodings.CHARSET);
    }
}
