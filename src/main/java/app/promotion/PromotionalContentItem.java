/*
 * Mutable promotion model holding the title, subtitle, image URL and URL as strings, with a
 * Builder that fills one instance through the setters. copyFrom copies all four references from
 * any PromotionalContent. equals and hashCode both use these four fields, and equals requires the
 * exact same class.
 */
package app.promotion;

public class PromotionalContentItem implements PromotionalContent {
    String title;
    String subtitle;
    String imageUrl;
    String url;

    public PromotionalContentItem() {
    }

    public PromotionalContentItem(PromotionalContent copy) {
        this();
        copyFrom(copy);
    }

    public static PromotionalContentItem.Builder builder() {
        return new PromotionalContentItem.Builder();
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public PromotionalContentItem self() {
        return this;
    }

    public void copyFrom(PromotionalContent source) {
        this.title = source.getTitle();
        this.subtitle = source.getSubtitle();
        this.imageUrl = source.getImageUrl();
        this.url = source.getUrl();
    }

    public void setImageUrl(String value) {
        this.imageUrl = value;
    }

    public void setSubtitle(String value) {
        this.subtitle = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Compares with getClass, so a subclass never equals a plain PromotionalContentItem.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        PromotionalContent that = (PromotionalContent) obj;

        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (getSubtitle() != null ? !getSubtitle().equals(that.getSubtitle()) : that.getSubtitle() != null) {
            return false;
        }
        if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) {
            return false;
        }
        if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
            return false;
        }

        return true;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    @Override
    public int hashCode() {
        // With only url set, of hash u, the result is u, since the three earlier nulls leave 0;
        // with only title set it is the title's hash times 31 cubed.
        int result = getTitle() != null ? getTitle().hashCode() : 0;
        result = 31 * result + (getSubtitle() != null ? getSubtitle().hashCode() : 0);
        result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
        result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
        return result;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "PromotionalContentItem{" +
            "title=" + title +
            ", subtitle=" + subtitle +
            ", imageUrl=" + imageUrl +
            ", url=" + url +
            '}';
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Wraps one item created in the constructor; each with method mutates that item and returns
     * this for chaining.
     */
    public static class Builder
    {
        private final PromotionalContentItem item;

        public Builder() {
            item = new PromotionalContentItem();
        }

        /**
         * Starts from a copy of the given content, so later with calls do not change the source.
         */
        public Builder(PromotionalContent copy) {
            item = new PromotionalContentItem(copy);
        }

        /**
         * Returns the same instance on every call, so with calls made after build still change an
         * item already handed out.
         */
        public PromotionalContentItem build() {
            return item.self();
        }

        public Builder withImageUrl(String value) {
            item.setImageUrl(value);
            return this;
        }

        public Builder withSubtitle(String value) {
            item.setSubtitle(value);
            return this;
        }

        public Builder withTitle(String value) {
            item.setTitle(value);
            return this;
        }

        public Builder withUrl(String value) {
            item.setUrl(value);
            return this;
        }
    }
}
