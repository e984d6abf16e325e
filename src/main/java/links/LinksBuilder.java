/*
 * Collects the four locale addresses one setter at a time and passes them to Links; each setter
 * returns the same builder, so calls can chain.
 */
package links;

public class LinksBuilder {

    private String englishCanada;
    private String frenchCanada;
    private String englishUs;
    private String spanishUs;

    public static LinksBuilder create() {
        return new LinksBuilder();
    }

    public LinksBuilder setEnglishCanada(String url) {
        this.englishCanada = url;
        return this;
    }

    public LinksBuilder setFrenchCanada(String url) {
        this.frenchCanada = url;
        return this;
    }

    public LinksBuilder setEnglishUs(String url) {
        this.englishUs = url;
        return this;
    }

    public LinksBuilder setSpanishUs(String url) {
        this.spanishUs = url;
        return this;
    }

    /**
     * A locale that was never set passes null. Each call makes a new Links from the current
     * fields, so one builder can produce several.
     */
    public Links build() {
        return new Links(englishCanada, frenchCanada, englishUs, spanishUs);
    }
}
