/*
 * Base type for product images: subclasses supply four getters, and the two flag checks here
 * derive from them.
 */
package app.product.model;

public abstract class ProductImageData {

    public abstract String getFormat();

    public abstract String getImageType();

    public abstract Integer getGalleryIndex();

    public abstract String getUrl();

    /**
     * An exact, case-sensitive match on "thumbnail"; a null format gives false.
     */
    public boolean isThumbnail() {
        if(getFormat() == null) {
            return false;
        }

        return getFormat().equals("thumbnail");
    }

    public boolean isPrimary() {
        if(getImageType() == null) {
            return false;
        }
        return getImageType().equals("PRIMARY");
    }
}
