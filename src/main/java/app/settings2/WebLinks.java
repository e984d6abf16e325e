/*
 * Supplies the per-locale web addresses for the about, privacy, terms and events pages. It also
 * turns a Links value into a map keyed by Java Locale. createLocaleMapper chains parsing, Links
 * building and that mapping, so one call turns a configuration string into a locale map. Each
 * factory builds a new Links with exactly four variants: English Canada, French Canada, English US
 * and Spanish US.
 */
package app.settings2;

import app.platform.AppConstants;
import app.events3.ValueFunction;
import configuration.AppConfiguration;
import links.Links;
import links.LinksBuilder;
import links.LinksParser;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WebLinks {

    public static Links getAboutLinks() {
        // The Canadian entries point at a separate host and always carry a language parameter. The
        // English US entry has none, and the Spanish US entry adds one.
        return LinksBuilder.create()
                .setEnglishCanada("https://www.company-ca.example/about_us?language=en_CA")
                .setFrenchCanada("https://www.company-ca.example/about_us?language=fr_CA")
                .setEnglishUs("https://www.company.example/about_us")
                .setSpanishUs("https://www.company.example/about_us?language=es_US")
                .build();
    }

    public static Links getPrivacyLinks() {
        return LinksBuilder.create()
                .setEnglishCanada("https://www.company-ca.example/privacy_and_security?language=en_CA")
                .setFrenchCanada("https://www.company-ca.example/privacy_and_security?language=fr_CA")
                .setEnglishUs("https://www.company.example/privacy_and_security")
                .setSpanishUs("https://www.company.example/privacy_and_security?language=es_US")
                .build();
    }

    public static Links getTermsLinks() {
        return LinksBuilder.create()
                .setEnglishCanada("https://www.company-ca.example/terms_and_conditions?language=en_CA")
                .setFrenchCanada("https://www.company-ca.example/terms_and_conditions?language=fr_CA")
                .setEnglishUs("https://www.company.example/terms_and_conditions")
                .setSpanishUs("https://www.company.example/terms_and_conditions?language=es_US")
                .build();
    }

    public static Links getEventLinks() {
        // Both English locales share one address here; only the trailing path segment picks the
        // language.
        return LinksBuilder.create()
                .setEnglishCanada("https://www.company-events.example/en")
                .setFrenchCanada("https://www.company-events.example/fr")
                .setEnglishUs("https://www.company-events.example/en")
                .setSpanishUs("https://www.company-events.example/es")
                .build();
    }

    public static Map<Locale, String> toLocaleMap(Links links) {
        // Keys are exact Locale values, one per Links getter. A lookup with a locale that is not
        // one of the four keys, such as Locale.ENGLISH with no country, returns null.
        Map<Locale, String> map = new HashMap<>();
        map.put(Locale.CANADA_FRENCH, links.getFrenchCanada());
        map.put(Locale.CANADA, links.getEnglishCanada());
        map.put(Locale.US, links.getEnglishUs());
        map.put(AppConstants.spanishLocale, links.getSpanishUs());
        return map;
    }

    public static ValueFunction<String, Map<Locale, String>> createLocaleMapper() {
        return new ValueFunction<String, Map<Locale, String>>() {
            @Override
            public Map<Locale, String> apply(String input) {
                // Each call parses the string, reads it as an object, builds Links from it and
                // returns a new map; nothing is cached between calls.
                return toLocaleMap(LinksParser.parse(AppConfiguration.getLoggerService().parse(input).asObject()));
            }
        };
    }

}
