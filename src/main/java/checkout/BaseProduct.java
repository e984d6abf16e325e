/*
 * Abstract read-only product view with code, name, url, images and short description, plus a
 * helper that picks the first image's url.
 */
package checkout;

import app.product.model.ProductImageData;
import util.Lists;

import java.util.List;

public abstract class BaseProduct {
    public abstract String getCode();

    public abstract String getName();

    public abstract String getUrl();

    public abstract List<ProductImageData> getImages();

    public abstract String getShortProductDescription();

    /**
     * Returns null when Lists.isEmpty reports no images; otherwise the first image's url.
     */
    public String getFirstImageUrl() {
        final List<ProductImageData> images = getImages();

        if (Lists.isEmpty(images)) {
            return null;
        }

        return images.get(0).getUrl();
    }
}
