/*
 * Immutable holder of four locale addresses; LinksParser.parse fills it through LinksBuilder, and
 * encode reads it back through the getters.
 */
package links;

/**
 * One web address per supported locale (English and French Canada, English and Spanish US).
 */
public class Links {

    private final String englishCanada;
    private final String frenchCanada;
    private final String englishUs;
    private final String spanishUs;

    /**
     * Package-private, so code outside the links package builds one through LinksBuilder.
     * Arguments are stored unchecked, and null stands for a locale without an address.
     */
    Links(String englishCanada, String frenchCanada, String englishUs, String spanishUs) {
        this.englishCanada = englishCanada;
        this.frenchCanada = frenchCanada;
        this.englishUs = englishUs;
        this.spanishUs = spanishUs;
    }

    public String getEnglishCanada() {
        return englishCanada;
    }

    public String getFrenchCanada() {
        return frenchCanada;
    }

    public String getEnglishUs() {
        return englishUs;
    }

    public String getSpanishUs() {
        return spanishUs;
    }
}
