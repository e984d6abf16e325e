/*
 * Reads a string from a JSON object and deletes the board suffixes listed below from it, handing
 * null back unchanged.
 */
package app.product.configurator;

import json.JsonObject;

public class KerdiBoardSuffixStripper {

    // Suffixes removed from every string read through readStrippedString
    private final String[] suffixes = new String[]{
            "_KERDI_BOARD-ZSD",
            "_KERDI_BOARD-E",
            "_KERDI_BOARD-U",
            "_KERDI_BOARD-V",
    };

    private String stripSuffixes(String s) {
        String result = s;
        for (String suffix : suffixes) {
            // replace drops every occurrence anywhere in the string, so "A_KERDI_BOARD-UB" becomes
            // "AB".
            result = result.replace(suffix, "");
        }
        return result;
    }

    public String readStrippedString(JsonObject from, String key) {
        String str = from.getString(key);

        if (str == null) {
            return null;
        }

        return stripSuffixes(str);
    }

}
