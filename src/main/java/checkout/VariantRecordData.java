/*
 * A mutable VariantRecord whose seven fields are set by the copy constructor or by its builder and
 * read back through plain getters. Value equality and the hash are taken over all seven fields.
 */
package checkout;

import app.product.model.ProductImageData;

import java.util.List;
import java.util.Objects;

public class VariantRecordData extends VariantRecord {
    /**
     * These fields are package-private, so the nested builder and other classes in this package
     * can write them directly; any of them may be null.
     */
    String baseProduct;
    String code;
    String name;
    String url;
    List<ProductImageData> images;
    CalculationPrice price;
    String shortProductDescription;

    /**
     * Leaves every field null; the builder starts from this.
     */
    public VariantRecordData() {
    }

    /** A copy of source's fields; the image list is shared, not copied. */
    public VariantRecordData(VariantRecord source) {
        baseProduct = source.getBaseProduct();
        code = source.getCode();
        name = source.getName();
        url = source.getUrl();
        images = source.getImages();
        price = source.getPrice();
        shortProductDescription = source.getShortProductDescription();
    }

    public static VariantRecordDataBuilder newBuilder() {
        return new VariantRecordDataBuilder();
    }

    /**
     * Writes straight into one VariantRecordData rather than collecting values first.
     */
    public static class VariantRecordDataBuilder {
        private final VariantRecordData data = new VariantRecordData();

        /**
         * Returns the same instance each time, so a with-call after build changes an object
         * already handed out; use a fresh builder for each record.
         */
        public VariantRecordData build() {
            return data;
        }

        public VariantRecordDataBuilder withBaseProduct(String baseProduct) {
            data.baseProduct = baseProduct;
            return this;
        }

        public VariantRecordDataBuilder withCode(String code) {
            data.code = code;
            return this;
        }

        public VariantRecordDataBuilder withName(String name) {
            data.name = name;
            return this;
        }

        public VariantRecordDataBuilder withUrl(String url) {
            data.url = url;
            return this;
        }

        /**
         * The list is stored as passed; later changes to it show through getImages and alter
         * equals and hashCode.
         */
        public VariantRecordDataBuilder withImages(List<ProductImageData> images) {
            data.images = images;
            return this;
        }

        public VariantRecordDataBuilder withPrice(CalculationPrice price) {
            data.price = price;
            return this;
        }

        public VariantRecordDataBuilder withShortProductDescription(String shortProductDescription) {
            data.shortProductDescription = shortProductDescription;
            return this;
        }
    }

    @Override
    public String getBaseProduct() {
        return baseProduct;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public List<ProductImageData> getImages() {
        return images;
    }

    @Override
    public CalculationPrice getPrice() {
        return price;
    }

    @Override
    public String getShortProductDescription() {
        return shortProductDescription;
    }

    /**
     * Compares all seven fields with Objects.equals, so two nulls match and the image lists match
     * element by element.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a
        // VariantRecordData, even with the same fields.
        if (o == null || getClass() != o.getClass()) return false;
        VariantRecordData that = (VariantRecordData) o;
        return Objects.equals(baseProduct, that.baseProduct) && Objects.equals(code, that.code)
                && Objects.equals(name, that.name) && Objects.equals(url, that.url)
                && Objects.equals(images, that.images) && Objects.equals(price, that.price)
                && Objects.equals(shortProductDescription, that.shortProductDescription);
    }

    /**
     * Uses the same seven fields as equals, so equal records get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(baseProduct, code, name, url, images, price, shortProductDescription);
    }
}
