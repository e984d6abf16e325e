package links;

import configuration.AppConfiguration;
import json.JsonObject;
import json.MutableJsonObject;

/**
 * Links as a JSON object keyed by locale tag, the form remote-config values take (for example
 * {"en_CA": "...", "fr_CA": "...", "en_US": "...", "es_US": "..."}).
 */
public final class LinksParser {

    private static final String EN_CA = "en_CA";
    private static final String FR_CA = "fr_CA";
    private static final String EN_US = "en_US";
    private static final String ES_US = "es_US";

    private LinksParser() {
    }

    public static JsonObject encode(Links links) {
        MutableJsonObject json = AppConfiguration.getJsonFactory().createObject();
        json.putString(EN_CA, links.getEnglishCanada());
        json.putString(FR_CA, links.getFrenchCanada());
        json.putString(EN_US, links.getEnglishUs());
        json.putString(ES_US, links.getSpanishUs());
        return json;
    }

    /** A key missing from the object leaves that locale without an address (null). */
    public static Links parse(JsonObject json) {
        return LinksBuilder.create()
                .setEnglishCanada(json.getNullableString(EN_CA))
                .setFrenchCanada(json.getNullableString(FR_CA))
                .setEnglishUs(json.getNullableString(EN_US))
                .setSpanishUs(json.getNullableString(ES_US))
                .build();
    }
}
