package app.promotion;

import java.util.Map;

/**
 * Promotional content with its own texts (per language), image and link (CustomPromotionalContentItem).
 */
public abstract class CustomPromotionalContent implements TypedPromotionalContent {

    public abstract Map<String, String> getTitle();

    public abstract Map<String, String> getSubtitle();

    public abstract String getImageUrl();

    public abstract Map<String, String> getLocalizedImageUrls();

    public abstract String getUrl();

    public abstract Map<String, String> getLocalizedUrls();
}
