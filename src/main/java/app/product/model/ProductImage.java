/*
 * Mutable image record with format, image type, gallery position and URL. It is set by Lombok
 * setters, by copying another ProductImageData, or through the nested builder. It overrides the
 * abstract getters of ProductImageData, so the base class's isThumbnail and isPrimary checks read
 * these fields. Equality, hashing and toString use all four values.
 */
package app.product.model;

import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@NoArgsConstructor
public class ProductImage extends ProductImageData {

    String format;
    String imageType;
    Integer galleryIndex;
    String url;

    /**
     * Copies all four values; galleryIndex is an Integer reference and may be null.
     */
    public ProductImage(ProductImageData from) {
        this();
        copyFrom(from);
    }

    public static ProductImageBuilder builder() {
        return new ProductImageBuilder();
    }

    @Override
    public String getFormat() {
        return format;
    }

    @Override
    public Integer getGalleryIndex() {
        return galleryIndex;
    }

    @Override
    public String getImageType() {
        return imageType;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public ProductImage self() {
        return this;
    }

    public void copyFrom(ProductImageData from) {
        format = from.getFormat();
        imageType = from.getImageType();
        galleryIndex = from.getGalleryIndex();
        url = from.getUrl();
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        // Requires an exact runtime class match. galleryIndex is compared with Integer.equals, so
        // two null indexes match.
        ProductImageData that = (ProductImageData) o;
        if(getFormat() != null ? !getFormat().equals(that.getFormat()) : that.getFormat() != null)
            return false;
        if(getImageType() != null ? !getImageType().equals(that.getImageType()) : that.getImageType() != null)
            return false;
        if(getGalleryIndex() != null ? !getGalleryIndex().equals(that.getGalleryIndex()) : that.getGalleryIndex() != null)
            return false;
        if(getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Fields fold in order with multiplier 31, with nulls as 0. With only galleryIndex 2 set,
        // the steps give 0, 0, 2, then 31*2=62.
        int result = getFormat() != null ? getFormat().hashCode() : 0;
        result = 31 * result + (getImageType() != null ? getImageType().hashCode() : 0);
        result = 31 * result + (getGalleryIndex() != null ? getGalleryIndex().hashCode() : 0);
        result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ProductImage{format=" + format + ", imageType=" + imageType + ", galleryIndex=" + galleryIndex + ", url=" + url + "}";
    }

    /**
     * Accumulates values on one ProductImage. build returns that same instance, so calling a with
     * method after build still changes the built image.
     */
    public static class ProductImageBuilder {
        private final ProductImage instance;

        public ProductImageBuilder() {
            instance = new ProductImage();
        }

        /**
         * Starts from a copy of an existing image, so with methods override only the chosen
         * fields.
         */
        public ProductImageBuilder(ProductImageData from) {
            instance = new ProductImage(from);
        }

        public ProductImage build() {
            return instance.self();
        }

        public ProductImageBuilder withFormat(String format) {
            instance.setFormat(format);
            return this;
        }

        public ProductImageBuilder withGalleryIndex(Integer galleryIndex) {
            instance.setGalleryIndex(galleryIndex);
            return this;
        }

        public ProductImageBuilder withImageType(String imageType) {
            instance.setImageType(imageType);
            return this;
        }

        public ProductImageBuilder withUrl(String url) {
            instance.setUrl(url);
            return this;
        }
    }
}
