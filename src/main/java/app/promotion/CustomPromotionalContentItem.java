/*
 * Mutable model of a custom promotion: title and subtitle maps, an image URL and a URL each with a
 * map of localized variants, and a content type. The copy constructor goes through copyFrom, which
 * copies each map one level deep, whereas the setters keep the references they are given. equals
 * and hashCode both cover all seven fields through their getters, so they stay consistent.
 */
package app.promotion;

import app.contenttypes.ContentType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Package-private fields, so same-package code can set them without going through the setters.
 */
public class CustomPromotionalContentItem extends CustomPromotionalContent {
    Map<String, String> title;
    Map<String, String> subtitle;
    String imageUrl;
    Map<String, String> localizedImageUrls;
    String url;
    Map<String, String> localizedUrls;
    ContentType type;

    public CustomPromotionalContentItem() {
    }

    public CustomPromotionalContentItem(CustomPromotionalContent copy) {
        this();
        copyFrom(copy);
    }

    /**
     * Null stays null; otherwise a new HashMap receives the same keys and values, so later puts or
     * removals on either map do not affect the other.
     */
    private Map<String, String> copyMap(Map<String, String> source) {
        if (source == null) {
            return null;
        }

        Map<String, String> result = new HashMap<String, String>();

        Iterator<Map.Entry<String, String>> iter = source.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            result.put(entry.getKey(), entry.getValue());
        }

        return result;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public ContentType getType() {
        return type;
    }

    @Override
    public Map<String, String> getLocalizedImageUrls() {
        return localizedImageUrls;
    }

    @Override
    public Map<String, String> getLocalizedUrls() {
        return localizedUrls;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // CustomPromotionalContentItem, even when all fields match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        CustomPromotionalContent that = (CustomPromotionalContent) obj;

        // Each field check is null-safe: two nulls match, and null against non-null differs.
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (getSubtitle() != null ? !getSubtitle().equals(that.getSubtitle()) : that.getSubtitle() != null) {
            return false;
        }
        if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) {
            return false;
        }
        if (getLocalizedImageUrls() != null ? !getLocalizedImageUrls().equals(that.getLocalizedImageUrls()) : that.getLocalizedImageUrls() != null) {
            return false;
        }
        if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
            return false;
        }
        if (getLocalizedUrls() != null ? !getLocalizedUrls().equals(that.getLocalizedUrls()) : that.getLocalizedUrls() != null) {
            return false;
        }
        if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
            return false;
        }

        return true;
    }

    @Override
    public Map<String, String> getTitle() {
        return title;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Map<String, String> getSubtitle() {
        return subtitle;
    }

    /**
     * Returns this under the concrete type; CustomPromotionalContentItemMapper.readItem returns
     * its result through it.
     */
    public CustomPromotionalContentItem self() {
        return this;
    }

    public void copyFrom(CustomPromotionalContent source) {
        this.title = copyMap(source.getTitle());
        this.subtitle = copyMap(source.getSubtitle());
        // Strings and the type are copied by reference; only the maps are duplicated.
        this.imageUrl = source.getImageUrl();
        this.localizedImageUrls = copyMap(source.getLocalizedImageUrls());
        this.url = source.getUrl();
        this.localizedUrls = copyMap(source.getLocalizedUrls());
        this.type = source.getType();
    }

    @Override
    public int hashCode() {
        // Folds the seven fields with a 31 multiplier, counting null as 0: with only title set, of
        // hash h, the result is h times 31 to the sixth power in int arithmetic, and with only
        // type set it is just the type's hash.
        int result = getTitle() != null ? getTitle().hashCode() : 0;
        result = 31 * result + (getSubtitle() != null ? getSubtitle().hashCode() : 0);
        result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
        result = 31 * result + (getLocalizedImageUrls() != null ? getLocalizedImageUrls().hashCode() : 0);
        result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
        result = 31 * result + (getLocalizedUrls() != null ? getLocalizedUrls().hashCode() : 0);
        result = 31 * result + (getType() != null ? getType().hashCode() : 0);
        return result;
    }

    public void setImageUrl(String value) {
        this.imageUrl = value;
    }

    /**
     * These setters store the caller's map as is, so later changes to that map show through this
     * item.
     */
    public void setLocalizedImageUrls(Map<String, String> values) {
        this.localizedImageUrls = values;
    }

    public void setLocalizedUrls(Map<String, String> values) {
        this.localizedUrls = values;
    }

    public void setSubtitle(Map<String, String> values) {
        this.subtitle = values;
    }

    public void setTitle(Map<String, String> values) {
        this.title = values;
    }

    public void setType(ContentType value) {
        this.type = value;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    @Override
    public String toString() {
        // Prints the fields directly, so a null map appears as the text null.
        return "CustomPromotionalContentItem{" +
            "title=" + title +
            ", subtitle=" + subtitle +
            ", imageUrl=" + imageUrl +
            ", localizedImageUrls=" + localizedImageUrls +
            ", url=" + url +
            ", localizedUrls=" + localizedUrls +
            ", type=" + type +
            '}';
    }

}
