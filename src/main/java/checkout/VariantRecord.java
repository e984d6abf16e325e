package checkout;

import app.product.model.ProductImageData;

import java.util.List;

/**
 * The variant of a project entry: its article number (code), name, page, images and price, and
 * the code of the product it belongs to.
 */
public abstract class VariantRecord {
    public abstract String getBaseProduct();

    public abstract String getCode();

    public abstract String getName();

    public abstract String getUrl();

    public abstract List<ProductImageData> getImages();

    public abstract CalculationPrice getPrice();

    public abstract String getShortProductDescription();

    /**
     * The URL of the first image, or null when there is none.
     */
    public String getFirstImageUrl() {
        List<ProductImageData> images = getImages();
        return images == null || images.isEmpty() ? null : images.get(0).getUrl();
    }
}
