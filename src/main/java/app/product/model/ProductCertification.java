/*
 * Mutable certification holding a title and a URL, set through Lombok setters or copied from any
 * ProductCertificationEntry. Equality, hashing and toString use just those two values.
 */
package app.product.model;

import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@NoArgsConstructor
public class ProductCertification implements ProductCertificationEntry {

    String title;
    String url;

    public ProductCertification(ProductCertificationEntry from) {
        this();
        copyFrom(from);
    }

    /**
     * Returns this instance unchanged; the converter calls it after filling the fields.
     */
    public ProductCertification self() {
        return this;
    }

    public void copyFrom(ProductCertificationEntry from) {
        title = from.getTitle();
        url = from.getUrl();
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        // Requires an exact class match, so other ProductCertificationEntry implementations never
        // compare equal.
        if(o == null || getClass() != o.getClass()) return false;
        ProductCertificationEntry that = (ProductCertificationEntry) o;
        if(getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null)
            return false;
        if(getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The title hash times 31 plus the URL hash, with nulls as 0. With title null and URL "a",
        // the result is 97.
        int result = getTitle() != null ? getTitle().hashCode() : 0;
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
        return "ProductCertification{title=" + title + ", url=" + url + "}";
    }
}
